/*
 * Robolectric test of one LeagueAdapter row that is bound to league 8 and then rebound to league
 * 13, as recycling would do. The row must act only on the league it shows last.
 */
package app.league.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennelor.news.domain.models.country.League
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeagueAdapterTest {
    @Test
    fun recycledRowChangesOnlyTheLeagueItNowShows() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val changed = mutableListOf<League>()
        val leagues = listOf(League(id = "8").apply { selected = true }, League(id = "13"))
        val adapter = LeagueAdapter(activity, 0, leagues) { changed += it }
        // createViewHolder with a throwaway parent gives a row without any layout pass.
        val row = adapter.createViewHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }, 0) as LeagueAdapter.LeagueViewHolder
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, 1)
        // Binding alone neither changes selected nor calls the callback.
        assertEquals(listOf(true, false), leagues.map { it.selected })
        assertEquals(emptyList<League>(), changed)

        row.binding.root.performClick()
        // The click selects league 13 and reports it, while league 8 keeps the state it already
        // had.
        assertEquals(listOf(true, true), leagues.map { it.selected })
        assertEquals(listOf(leagues[1]), changed)
    }
}
