/*
 * Forwards a row click to the checkbox; toggle() fires that box's own checked-change listener.
 */
package app.league.ui

import android.view.View
import bindings.LeagueItemBinding

/**
 * A tap on the row toggles its box; action 0 is the only row action.
 */
class LeagueRowClickListener(
    private val binding: LeagueItemBinding,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.cbLeague.toggle()
    }
}
