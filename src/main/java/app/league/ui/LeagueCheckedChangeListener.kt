/*
 * Writes the checkbox state into the league before notifying the adapter, so onLeagueChanged sees
 * the new selection.
 */
package app.league.ui

import android.widget.CompoundButton
import com.fennelor.news.domain.models.country.League

class LeagueCheckedChangeListener(
    private val league: League,
    private val adapter: LeagueAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        league.selected = isChecked
        adapter.onLeagueChanged(league)
    }
}
