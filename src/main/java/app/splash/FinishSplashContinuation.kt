/*
 * Loads the activity's cached interstitial through the ad view model, starts the given intent,
 * then finishes the splash activity so it leaves the back stack.
 */
package app.splash

import android.content.Intent
import com.fennelor.news.presenter.ui.splash.SplashActivity

class FinishSplashContinuation(
    private val activity: SplashActivity,
    private val intent: Intent
) {
    suspend fun run() {
        activity.adViewModel.value.loadInterstitial(activity.interstitialAd)
        activity.startActivity(intent)
        activity.finish()
    }
}
