/*
 * Fetches player sponsors once; success stores them in sponsors, an error stores its message in
 * errorMessage, never both.
 */
package player.handlers

import com.fennelor.news.domain.models.Response
import com.fennelor.news.presenter.ui.tv.player.PlayerViewModel

suspend fun PlayerViewModel.fetchSponsorsCoroutine() {
    when (val result = repository.api.fetchPlayerSponsors()) {
        is Response.Success -> sponsors.value = result.value
        is Response.Error -> errorMessage.value = result.error
    }
}
