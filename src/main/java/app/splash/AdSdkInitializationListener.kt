/*
 * Bridges the ad SDK's callback into the splash activity's lifecycleScope, so the refresh work is
 * cancelled if the activity is destroyed first.
 */
package app.splash

import androidx.lifecycle.lifecycleScope
import com.applovin.sdk.AppLovinSdk
import com.fennelor.news.presenter.ui.splash.SplashActivity
import kotlinx.coroutines.launch

/**
 * Once the ad SDK is ready, the splash syncs and loads its interstitial.
 */
class AdSdkInitializationListener(private val activity: SplashActivity) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized() {
        activity.lifecycleScope.launch { RefreshSplashContinuation(activity).run(this) }
    }
}
