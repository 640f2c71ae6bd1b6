/*
 * Orders LeaguePage elements by the lowercased name of the league whose id matches their leagueID,
 * found by linear search; pages with no matching league or null name sort first.
 */
package app.sorting

import com.fennelor.news.domain.models.LeaguePage
import com.fennelor.news.domain.models.country.League

class LeagueNameComparator<T>(leagues: ArrayList<League>): Comparator<T> {
	val leagues: List<League> = leagues

	override fun compare(a: T, b: T): Int {
		val pageA = a as LeaguePage
		val leagueA = leagues.find { it.id == pageA.leagueID }
		val nameA = leagueA?.name?.lowercase()

		val pageB = b as LeaguePage
		val leagueB = leagues.find { it.id == pageB.leagueID }
		val nameB = leagueB?.name?.lowercase()

		return compareValues(nameA, nameB)
	}
}
