/*
 * Entry screen. Spinner and error views follow the ViewModel's loading and errorMessage, and
 * SetupAdsContinuation starts the ad-then-data flow. retry reruns the refresh through
 * RefreshViewModelContinuation. A confirmed league pick in the personalize screen sets
 * leagueNavigation on the ViewModel.
 */
package com.fennelor.news.presenter.ui.splash

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelFactories
import app.splash.ErrorMessageObserver
import app.splash.ProgressVisibilityObserver
import app.splash.RefreshViewModelContinuation
import app.splash.SetupAdsContinuation
import com.applovin.mediation.ads.MaxInterstitialAd
import com.fennelor.news.databinding.ActivitySplashBinding
import com.fennelor.news.presenter.ui.ad.AdViewModel

class SplashActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding
    /**
     * Kept as a Lazy rather than a delegate, so callers read .value; viewModel() does this for the
     * splash ViewModel.
     */
    val adViewModel = viewModels<AdViewModel>()
    private val splashViewModel = viewModels<SplashViewModel>()
    var interstitialAd: MaxInterstitialAd? = null

    /**
     * Opens the league picker; a confirmed pick goes on to the leagues.
     */
    val personalizeContracts = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled or failed pick leaves leagueNavigation untouched, so the splash stays put.
        if (it.resultCode == RESULT_OK) viewModel().leagueNavigation.value = true
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy { ViewModelFactories.of(application) }

    fun viewModel() = splashViewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The loading and error observers are attached before the ad setup starts, so its first
        // values are shown.
        viewModel().loading.observe(this, ProgressVisibilityObserver(this)::invoke)
        viewModel().errorMessage.observe(this, ErrorMessageObserver(this)::invoke)
        SetupAdsContinuation(this).run()
    }

    fun retry() = RefreshViewModelContinuation(viewModel()).run()
}
