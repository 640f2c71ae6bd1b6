package com.fennelor.news.presenter.ui.tv.player

import androidx.lifecycle.ViewModel
import usecase.ChannelsRepositoryImpl

class PlayerViewModel(val repository: ChannelsRepositoryImpl) : ViewModel()
