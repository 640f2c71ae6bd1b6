/*
 * Keeps the league screen's interstitial ads and their loaded flag across configuration changes,
 * next to the country repository.
 */
package com.fennelor.news.presenter.ui.league

import androidx.lifecycle.ViewModel
import com.applovin.mediation.ads.MaxInterstitialAd
import usecase.CountryRepositoryImpl

class LeagueViewModel(val repository: CountryRepositoryImpl) : ViewModel() {
    var isInterstitialLoaded = false
    var fixtureInterstitial: MaxInterstitialAd? = null
    var tvInterstitial: MaxInterstitialAd? = null
}
