/*
 * Mirrors the loading flag onto the swipe-refresh spinner.
 */
package presenter.ui.tv

import androidx.lifecycle.Observer

class LoadingObserver(private val fragment: TVFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = value
    }
}
