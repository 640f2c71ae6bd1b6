/*
 * Orders elements, cast to DatePage, by date, latest first, with null dates last.
 */
package app.sorting

import com.fennelor.news.domain.models.DatePage

class PageDateDescComparator<T>: Comparator<T> {
	override fun compare(a: T, b: T): Int {
		val dateA = (a as DatePage).date
		val dateB = (b as DatePage).date

		return compareValues(dateB, dateA)
	}
}
