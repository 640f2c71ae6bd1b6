/*
 * A pull-to-refresh asks the activity-scoped TVViewModel to refresh, so it reaches the same view
 * model instance the activity holds.
 */
package presenter.ui.tv

import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fennelor.news.presenter.ui.tv.TVViewModel

class RefreshListener(private val fragment: TVFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.activityViewModels<TVViewModel>().value.refresh()
    }
}
