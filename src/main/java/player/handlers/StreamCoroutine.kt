/*
 * Resolves a channel's stream in four chained calls: client IP, resolver info, resolver content,
 * then the stream URL, each feeding the next.
 */
package player.handlers

import com.fennelor.news.domain.models.Response
import com.fennelor.news.presenter.ui.tv.player.PlayerViewModel

suspend fun PlayerViewModel.streamCoroutine(channelId: String) {
    val ip = executeUseCase {
        repository.api.fetchIp()
    }

    val resolver = executeUseCase {
        repository.api.fetchResolverUrl(
            ip?.ip_address ?: "",
            channelId
        )
    }

    val m3uContent = executeUseCase {
        val resolverUrl = resolver?.resolverUrl ?: ""
        repository.api.fetchResolver(resolverUrl)
    }

    // Each null earlier result becomes an empty string argument; on error streamUrl is set to
    // empty.
    when (val response = repository.api.fetchStreamUrl(
        channelId,
        resolver?.channelName ?: "",
        m3uContent ?: ""
    )) {
        is Response.Success -> {
            streamUrl.value = response.value
            // Playback starts here only when isLoading is false.
            if (isLoading.value == false) {
                startPlayback()
            }
        }

        is Response.Error -> streamUrl.value = ""
    }
}
