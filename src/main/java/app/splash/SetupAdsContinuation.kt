/*
 * Configures the ad SDKs: passes Audience Network an empty data processing options array, selects
 * MAX mediation, then initializes AppLovin with a listener bound to the activity.
 */
package app.splash

import com.applovin.sdk.AppLovinSdk
import com.fennelor.news.presenter.ui.splash.SplashActivity
import com.facebook.ads.AdSettings

class SetupAdsContinuation(private val activity: SplashActivity) {
    fun run() {
        AdSettings.setDataProcessingOptions(arrayOf())
        AppLovinSdk.getInstance(activity).mediationProvider = "max"
        AppLovinSdk.getInstance(activity).initializeSdk(AdSdkInitializationListener(activity))
    }
}
