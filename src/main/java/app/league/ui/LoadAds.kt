/*
 * Loads the league screen's banner into its ad view, then loads the fixture interstitial once per
 * view model, tracked by isInterstitialLoaded. Finally it starts the TV interstitial load in a
 * separate main-thread coroutine without waiting for it.
 */
package app.league.ui

import androidx.lifecycle.lifecycleScope
import com.fennelor.news.presenter.ui.league.LeagueActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun loadAds(activity : LeagueActivity) {
    val bannerAdView = activity.binding.adView
    activity.adViewModel.loadBannerAd(activity, bannerAdView)
    if (!activity.viewModel.isInterstitialLoaded) {
        val ad = activity.adViewModel.loadInterstitialAd(activity)
        activity.viewModel.isInterstitialLoaded = true
        activity.viewModel.fixtureInterstitial = ad
    }
    activity.lifecycleScope.launch(Dispatchers.Main) {
        loadTvInterstitial(activity)
    }
}
