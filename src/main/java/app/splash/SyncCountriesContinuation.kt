/*
 * Fetches countries from the API and publishes the loaded value to the view model; on an error
 * response it stops loading and shows the error text.
 */
package app.splash

import com.fennelor.news.domain.models.Response
import com.fennelor.news.presenter.ui.splash.SplashViewModel

class SyncCountriesContinuation(private val model: SplashViewModel) {
    suspend fun run() {
        val response = model.repository.api.fetchCountries()
        if (response is Response.Success) {
            // A loaded true opens personalization and sets leagueNavigation false; false sets it
            // true; null sets it false.
            model.countries.value = model.repository.api.loadCountries()
            // Navigate on only when the loaded flag is known and false.
            model.leagueNavigation.value = model.countries.value?.let { !it } ?: false
        } else if (response is Response.Error) {
            model.run {
                loading.value = false
                errorMessage.value = response.error
            }
        }
    }
}
