/*
 * Runs the splash refresh. It starts the API sync in the given scope and, only when no
 * interstitial is cached, an ad load alongside it. After the sync job completes, the activity
 * observes the view model's countries and leagueNavigation values. The nested observers turn those
 * values into navigation: a true countries value opens PersonalizeActivity through the activity's
 * launcher, and a true leagueNavigation value finishes the splash into LeagueActivity.
 */
package app.splash

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.applovin.mediation.ads.MaxInterstitialAd
import com.fennelor.news.presenter.ui.league.LeagueActivity
import com.fennelor.news.presenter.ui.league.personalize.PersonalizeActivity
import com.fennelor.news.presenter.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RefreshSplashContinuation(private val activity: SplashActivity) {
    suspend fun run(scope: CoroutineScope) {
        // The API sync and the ad load run in parallel; an ad is only loaded if none is cached yet.
        val job = scope.async { LoadApiJob(activity).run() }
        val interstitialAd = if (activity.interstitialAd == null) {
            scope.async { LoadAdJob(activity).run() }
        } else null
        // The ad is awaited before the API job, so the loaded ad is stored first; a null result
        // leaves the field null.
        interstitialAd?.let { activity.interstitialAd = it.await() }

        job.await()
        activity.viewModel().run {
            countries.observe(activity, PersonalizeResultObserver(activity)::invoke)
            leagueNavigation.observe(activity, LeagueNavigationObserver(activity)::invoke)
        }
    }

    class LeagueNavigationObserver(private val activity: SplashActivity) {
        operator fun invoke(value: Boolean) {
            if (value) {
                val intent = Intent(activity, LeagueActivity::class.java)
                // FinishSplashContinuation.run is suspend, so it needs a coroutine; this MainScope
                // is created per call and is not tied to the activity lifecycle.
                MainScope().launch(Dispatchers.Main) {
                    FinishSplashContinuation(activity, intent).run()
                }
            }
        }
    }

    class PersonalizeResultObserver(private val activity: SplashActivity) {
        operator fun invoke(value: Boolean?) {
            if (value == true) {
                activity.personalizeContracts.launch(
                    Intent(activity, PersonalizeActivity::class.java)
                )
            }
        }
    }

    class LoadAdJob(private val activity: SplashActivity) {
        suspend fun run(): MaxInterstitialAd? =
            activity.adViewModel.value.loadInterstitialAd(activity)
    }

    class LoadApiJob(private val activity: SplashActivity) {
        /**
         * Launches the refresh in the view model's scope and returns the Job at once, without
         * waiting for the refresh to finish.
         */
        fun run() = activity.viewModel().run {
            viewModelScope.launch { RefreshViewModelContinuation(activity.viewModel()).run() }
        }
    }
}
