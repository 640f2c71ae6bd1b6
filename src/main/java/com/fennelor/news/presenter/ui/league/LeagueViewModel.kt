package com.fennelor.news.presenter.ui.league

import androidx.lifecycle.ViewModel
import usecase.CountryRepositoryImpl

class LeagueViewModel(val repository: CountryRepositoryImpl) : ViewModel()
