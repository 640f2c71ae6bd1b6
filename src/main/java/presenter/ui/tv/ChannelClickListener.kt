/*
 * Runs openChannel in a coroutine on the activity's lifecycle scope, so the work is cancelled if
 * that activity is destroyed.
 */
package presenter.ui.tv

import androidx.lifecycle.lifecycleScope
import app.league.ui.openChannel
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.presenter.ui.league.LeagueActivity
import com.fennelor.news.presenter.ui.tv.player.PlayerActivity
import kotlinx.coroutines.launch

/**
 * Opens the player for the tapped channel.
 */
class ChannelClickListener(private val fragment: TVFragment) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        // The cast throws ClassCastException if the fragment sits in any activity other than
        // LeagueActivity.
        val activity = fragment.requireActivity() as LeagueActivity
        activity.lifecycleScope.launch { openChannel(activity, PlayerActivity.intent(activity, channel)) }
    }
}
