/*
 * Loads channel sponsors through the use case's API and publishes either the result or the error,
 * with loading set to true for the call's duration.
 */
package presenter.ui.tv

import androidx.lifecycle.MutableLiveData
import com.fennelor.news.presenter.ui.tv.TVViewModel
import com.fennelor.news.domain.models.Response

suspend fun TVViewModel.fetchSponsors() {
    loading.value = true

    val response = useCase.api.fetchChannelSponsors()
    when (response) {
        is Response.Success -> (sponsors as MutableLiveData).value = response.value
        is Response.Error -> error.value = response.error
    }

    // LiveData value assignment must happen on the main thread.
    loading.value = false
}
