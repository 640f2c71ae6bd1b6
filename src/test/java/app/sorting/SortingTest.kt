/*
 * Unit tests of the comparators: fixtures and date pages by date in both directions, and league
 * pages by the name of their league.
 */
package app.sorting

import com.fennelor.news.domain.models.DatePage
import com.fennelor.news.domain.models.LeaguePage
import com.fennelor.news.domain.models.country.League
import com.fennelor.news.domain.models.fixture.Fixture
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class SortingTest {
    @Test
    fun fixturesAndDatePagesSortByDate() {
        val fixtures = listOf(Fixture(id = "b", date = Date(2)), Fixture(id = "a", date = Date(1)), Fixture(id = "c", date = Date(3)))
        // Dates are epoch milliseconds 1 to 3, so ascending gives a, b, c and descending gives the
        // reverse.
        assertEquals(listOf("a", "b", "c"), fixtures.sortedWith(FixtureDateAscComparator()).map { it.id })
        assertEquals(listOf("c", "b", "a"), fixtures.sortedWith(FixtureDateDescComparator()).map { it.id })

        val pages = listOf(DatePage(Date(20)), DatePage(Date(10)), DatePage(Date(30)))
        assertEquals(listOf(10L, 20L, 30L), pages.sortedWith(PageDateAscComparator()).map { it.date.time })
        // Pages follow the same rule: 10, 20, 30 ascending and the reverse descending.
        assertEquals(listOf(30L, 20L, 10L), pages.sortedWith(PageDateDescComparator()).map { it.date.time })
    }

    @Test
    fun leaguePagesSortByLeagueNameIgnoringCase() {
        val leagues = arrayListOf(League(id = "1", name = "serie A"), League(id = "2", name = "Bundesliga"), League(id = "3", name = "Ligue 1"))
        val pages = listOf(LeaguePage("1"), LeaguePage("3"), LeaguePage("9"), LeaguePage("2"))
        // Page 9 has no league in the list and sorts ahead of the named ones. Pages 2, 3 and 1
        // then follow in their league names' order.
        assertEquals(listOf("9", "2", "3", "1"), pages.sortedWith(LeagueNameComparator(leagues)).map { it.leagueID })
    }
}
