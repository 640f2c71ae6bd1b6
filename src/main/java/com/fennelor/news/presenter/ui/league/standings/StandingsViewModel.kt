/*
 * Holds only the country repository; it declares no state or methods.
 */
package com.fennelor.news.presenter.ui.league.standings

import androidx.lifecycle.ViewModel
import usecase.CountryRepositoryImpl

class StandingsViewModel(val repository: CountryRepositoryImpl) : ViewModel()
