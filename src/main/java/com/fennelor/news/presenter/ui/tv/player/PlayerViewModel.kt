/*
 * Resolves a channel's stream and fetches sponsors. Playback starts only when two things are true:
 * the stream is resolved, and the activity has finished loading ads. Whichever happens last calls
 * startPlayback. Data helpers go through executeUseCase, which turns a Response into a value or a
 * shown error.
 */
package com.fennelor.news.presenter.ui.tv.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.tv.Sponsors
import kotlinx.coroutines.launch
import player.handlers.fetchSponsorsCoroutine
import player.handlers.streamCoroutine
import usecase.ChannelsRepositoryImpl

class PlayerViewModel(val repository: ChannelsRepositoryImpl) : ViewModel() {
    val sponsors = MutableLiveData<Sponsors>()
    val errorMessage = MutableLiveData<String>()

    /**
     * The resolved stream; empty when it cannot be had.
     */
    val streamUrl = MutableLiveData<String>()

    /**
     * What the video view plays, once loading has ended.
     */
    val videoUrl = MutableLiveData<String>()

    /**
     * true until the player's ads have loaded.
     */
    val isLoading = MutableLiveData(true)
    val closeActivity = MutableLiveData<Boolean>()

    /**
     * Resolves the channel's stream and fetches the player's sponsors.
     */
    fun play(channelId: String) {
        // Sponsors load in their own coroutine, so a slow or failed fetch does not hold up the
        // stream.
        viewModelScope.launch { fetchSponsorsCoroutine() }
        viewModelScope.launch {
            streamCoroutine(channelId)
            // For example, if ads finished first, endLoading found no stream, so playback starts
            // here; if ads are still loading, endLoading starts it later.
            if (isLoading.value == false) startPlayback()
        }
    }

    fun endLoading() {
        isLoading.value = false
        startPlayback()
    }

    /**
     * Hands the resolved stream to the video view, once.
     */
    fun startPlayback() {
        // Posting only when the value differs keeps a second caller from restarting the same
        // stream.
        if (streamUrl.value != null && videoUrl.value != streamUrl.value) videoUrl.value = streamUrl.value
    }

    /**
     * The call's value, or null with its error shown.
     */
    suspend fun <T> executeUseCase(call: suspend () -> Response<T>): T? = when (val response = call()) {
        is Response.Success -> response.value
        is Response.Error -> {
            // setValue, so this must run on the main thread, which viewModelScope's default
            // dispatcher provides.
            errorMessage.value = response.error
            null
        }
    }
}
