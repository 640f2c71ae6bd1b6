/*
 * Holds the splash screen's observable state: loading, the error text, whether leagues still need
 * picking, and the signal to go on to the leagues.
 */
package com.fennelor.news.presenter.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import usecase.CountryRepositoryImpl

class SplashViewModel(val repository: CountryRepositoryImpl) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    /**
     * true: no league is picked yet; false: some are; null: no countries.
     */
    val countries = MutableLiveData<Boolean?>()
    /**
     * Set to true when a pick is confirmed in the personalize screen.
     */
    val leagueNavigation = MutableLiveData<Boolean>()
}
