/*
 * Robolectric test of CountryAdapter built with 1, the list the test name calls compact. Its
 * checkboxes are hidden, and tapping a league reports a country holding only that league, leaving
 * the adapter's own list unchanged.
 */
package app.league.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennelor.news.domain.models.country.Country
import com.fennelor.news.domain.models.country.League
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CompactCountryListTest {
    @Test
    fun compactListHidesBoxesAndReportsTheTappedLeague() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val reported = mutableListOf<List<Country>>()
        val adapter = CountryAdapter(activity, 1) { reported += it }
        val leagues = listOf(League(id = "8", name = "Primeira Liga"), League(id = "13", name = "Liga Portugal 2"))
        adapter.countries += Country("pt", "Portugal", "", leagues)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        // Looks the holder up on every call rather than keeping one, so each check reads the row
        // currently at position 0.
        fun row() = (list.findViewHolderForAdapterPosition(0) as CountryAdapter.CountryViewHolder).binding

        // waitFor holds until the one country row has been laid out.
        waitFor { list.childCount == 1 }
        assertEquals(View.GONE, row().cbCountry.visibility)
        row().btnExpand.performClick()
        // Expanding the country lays out one nested row per league, here two.
        waitFor { row().rvLeagues.childCount == 2 }
        val league = (row().rvLeagues.findViewHolderForAdapterPosition(1) as LeagueAdapter.CompactLeagueViewHolder).binding
        assertEquals(View.GONE, league.cbLeague.visibility)
        // Tapping league 13, the second row, reports a list with one country holding only league
        // 13.
        league.root.performClick()
        assertEquals(listOf(listOf(Country("pt", "Portugal", "", leagues.drop(1)))), reported)
        assertEquals(leagues, adapter.countries.single().leagues)
    }
}
