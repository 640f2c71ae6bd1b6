/*
 * Orders elements, cast to DatePage, by date, earliest first, with null dates first.
 */
package app.sorting

import com.fennelor.news.domain.models.DatePage

class PageDateAscComparator<T>: Comparator<T> {
	override fun compare(a: T, b: T): Int {
		val dateA = (a as DatePage).date
		val dateB = (b as DatePage).date

		return compareValues(dateA, dateB)
	}
}
