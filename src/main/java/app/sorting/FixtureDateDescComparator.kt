/*
 * Orders elements, cast to Fixture, by date, latest first, by swapping compareValues' arguments.
 */
package app.sorting

import com.fennelor.news.domain.models.fixture.Fixture

class FixtureDateDescComparator<T>: Comparator<T> {
	override fun compare(a: T, b: T): Int {
		val dateA = (a as Fixture).date
		val dateB = (b as Fixture).date

		return compareValues(dateB, dateA)
	}
}
