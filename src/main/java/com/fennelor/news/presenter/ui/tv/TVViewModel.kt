/*
 * Backs the TV screen: channels, events, social links and sponsors, plus loading and error state.
 * Each field is loaded by its fetch helper in one sequence that starts when the ViewModel is
 * created. The public fields are read-only LiveData, while the helpers publish the values.
 */
package com.fennelor.news.presenter.ui.tv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.domain.models.tv.Event
import com.fennelor.news.domain.models.tv.Social
import com.fennelor.news.domain.models.tv.Sponsors
import kotlinx.coroutines.launch
import presenter.ui.tv.fetchChannels
import presenter.ui.tv.fetchEvents
import presenter.ui.tv.fetchSocial
import presenter.ui.tv.fetchSponsors
import usecase.ChannelsRepositoryImpl

class TVViewModel(val useCase: ChannelsRepositoryImpl) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
    val channels: LiveData<List<Channel>> = MutableLiveData()
    val events: LiveData<List<Event>> = MutableLiveData()
    val social: LiveData<Social> = MutableLiveData()
    val sponsors: LiveData<Sponsors> = MutableLiveData()

    init {
        // Runs once per ViewModel, so a recreated fragment reuses loaded data instead of fetching
        // again.
        refresh()
    }

    /**
     * Fetches one after another, so that the last fetch ends the loading.
     */
    fun refresh() = viewModelScope.launch {
        fetchChannels()
        fetchEvents()
        fetchSocial()
        fetchSponsors()
    }
}
