/*
 * Wraps the ad SDK's banner and interstitial ads for activities. Callbacks are turned into suspend
 * calls, so a screen can load an ad, await it and then await its closing in order. The same
 * MaxInterstitialAd is passed back into later show and reload calls, so each call replaces its
 * listener.
 */
package com.fennelor.news.presenter.ui.ad

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AdViewModel : ViewModel() {
    fun loadBannerAd(activity: Activity, container: ViewGroup) {
        val adView = MaxAdView(BANNER_AD_UNIT, activity)
        // Clearing the container first means a repeat call replaces the old banner instead of
        // stacking a second one.
        container.removeAllViews()
        // The height is converted from dp to pixels and truncated; for example, 50 dp at density
        // 2.75 gives 137.5, so 137 px.
        container.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (BANNER_HEIGHT_DP * activity.resources.displayMetrics.density).toInt()))
        adView.loadAd()
    }

    /**
     * The loaded ad, or null when loading fails.
     */
    suspend fun loadInterstitialAd(activity: Activity): MaxInterstitialAd? = suspendCancellableCoroutine { continuation ->
        val ad = MaxInterstitialAd(INTERSTITIAL_AD_UNIT, activity)
        // A reload calls the same listener again, after this call has returned.
        ad.setListener(AdListener(onLoaded = { if (continuation.isActive) continuation.resume(ad) },
            onFailed = { if (continuation.isActive) continuation.resume(null) }))
        // The coroutine stays suspended until onLoaded or onFailed resumes it; the isActive checks
        // stop a second resume, which would throw.
        ad.loadAd()
    }

    /**
     * Returns once the ad is closed, or at once when there is none or it is not ready.
     */
    suspend fun showInterstitialAd(ad: MaxInterstitialAd?) {
        if (ad == null || !ad.isReady) return
        suspendCancellableCoroutine { continuation ->
            ad.setListener(AdListener(onHidden = { continuation.resume(Unit) }))
            // Showing replaces the loading listener, so a later loadInterstitial reports only
            // through this hidden-callback listener.
            ad.showAd()
        }
    }

    /**
     * Starts loading the ad again.
     */
    fun loadInterstitial(ad: MaxInterstitialAd?) {
        ad?.loadAd()
    }

    /**
     * Adapts the SDK listener to lambdas. Each unset callback defaults to a no-op, so each caller
     * handles only the events it needs.
     */
    private class AdListener(
        val onLoaded: () -> Unit = {},
        val onFailed: () -> Unit = {},
        val onHidden: () -> Unit = {}
    ) : MaxAdListener {
        override fun onAdLoaded() = onLoaded()
        override fun onAdLoadFailed(error: String) = onFailed()
        override fun onAdHidden() = onHidden()
    }

    companion object {
        const val BANNER_AD_UNIT = "FENNELOR_BANNER"
        const val INTERSTITIAL_AD_UNIT = "FENNELOR_INTERSTITIAL"
        /**
         * Banner height in dp; it is scaled by screen density before use.
         */
        const val BANNER_HEIGHT_DP = 50
    }
}
