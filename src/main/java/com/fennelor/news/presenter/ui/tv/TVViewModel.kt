package com.fennelor.news.presenter.ui.tv

import androidx.lifecycle.ViewModel
import usecase.ChannelsRepositoryImpl

class TVViewModel(val useCase: ChannelsRepositoryImpl) : ViewModel()
