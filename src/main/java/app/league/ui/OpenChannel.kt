/*
 * Shows the held TV interstitial, then empties the slot so loadTvInterstitial fetches a new one in
 * a separate coroutine. The given intent is started without waiting for that load.
 */
package app.league.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.fennelor.news.presenter.ui.league.LeagueActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun openChannel(activity: LeagueActivity, intent: Intent) {
    activity.adViewModel.showInterstitialAd(activity.viewModel.tvInterstitial)
    activity.viewModel.tvInterstitial = null
    activity.lifecycleScope.launch(Dispatchers.Main) {
        loadTvInterstitial(activity)
    }
    activity.startActivity(intent)
}
