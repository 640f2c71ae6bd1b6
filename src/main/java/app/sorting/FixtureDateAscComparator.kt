/*
 * Orders elements, cast to Fixture, by date, earliest first, with null dates first.
 */
package app.sorting

import com.fennelor.news.domain.models.fixture.Fixture

class FixtureDateAscComparator<T>: Comparator<T> {
	override fun compare(a: T, b: T): Int {
		val dateA = (a as Fixture).date
		val dateB = (b as Fixture).date

		return compareValues(dateA, dateB)
	}
}
