/*
 * Marks the view model as loading, clears any previous error (an empty message hides the error
 * panel), then launches the country sync in the view model scope.
 */
package app.splash

import androidx.lifecycle.viewModelScope
import com.fennelor.news.presenter.ui.splash.SplashViewModel
import kotlinx.coroutines.launch

class RefreshViewModelContinuation(private val model: SplashViewModel) {
    fun run() {
        model.run {
            loading.value = true
            errorMessage.value = ""
            viewModelScope.launch { SyncCountriesContinuation(model).run() }
        }
    }
}
