/*
 * Fills the TV interstitial slot only when it is empty, so an ad already held is kept.
 */
package app.league.ui

import com.fennelor.news.presenter.ui.league.LeagueActivity

suspend fun loadTvInterstitial(activity : LeagueActivity) {
    if (activity.viewModel.tvInterstitial == null) {
        val ad = activity.adViewModel.loadInterstitialAd(activity)
        activity.viewModel.tvInterstitial = ad
    }
}
