package player.handlers

import com.fennelor.news.domain.models.Response
import com.fennelor.news.presenter.ui.tv.player.PlayerViewModel

suspend fun PlayerViewModel.streamCoroutine(channelId: String) {
    // Steps run in order, each request using the previous result; missing results become empty
    // strings.
    val vpnDetector = executeUseCase {
        repository.api.fetchIp()
    }

    val url = executeUseCase {
        repository.api.fetchResolverUrl(
            vpnDetector?.ip_address ?: "",
            channelId
        )
    }

    val m3uContent = executeUseCase {
        val resolverUrl = url?.resolverUrl ?: ""
        repository.api.fetchResolver(resolverUrl)
    }

    when (val response = repository.api.fetchStreamUrl(
        channelId,
        url?.channelName ?: "",
        m3uContent ?: ""
    )) {
        is Response.Success -> {
            streamUrl.value = response.value
            // While loading is true or null, playback is not started here.
            if (isLoading.value == false) {
                startPlayback()
            }
        }

        is Response.Error -> streamUrl.value = ""
    }
}
