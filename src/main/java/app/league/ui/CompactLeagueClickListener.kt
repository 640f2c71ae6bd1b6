/*
 * Hands its league to the adapter's onLeagueChanged without changing the league's own selection.
 */
package app.league.ui

import android.view.View
import com.fennelor.news.domain.models.country.League

class CompactLeagueClickListener(
    private val league: League,
    private val adapter: LeagueAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onLeagueChanged(league)
    }
}
