/*
 * Loads a banner into the bottom container, then keeps the loaded interstitial for later back
 * presses.
 */
package player.handlers

import com.fennelor.news.presenter.ui.tv.player.PlayerActivity

suspend fun PlayerActivity.loadAdsCoroutine() {
    val adViewModel = adViewModel.value
    adViewModel.loadBannerAd(this, binding.containerAdBottom)
    interstitialAd = adViewModel.loadInterstitialAd(this)
}
