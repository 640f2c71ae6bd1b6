/*
 * Rebuilds the events container on each update. All old rows are removed first, so rows never pile
 * up across updates, and then one inflated row is added per event.
 */
package presenter.ui.tv

import androidx.lifecycle.Observer
import com.fennelor.news.domain.models.tv.Event

/**
 * One row per event, in their order (which sorts as text).
 */
class EventsObserver(private val fragment: TVFragment) : Observer<List<Event>> {
    override fun onChanged(value: List<Event>) {
        val container = fragment.binding.containerEvents
        container.removeAllViews()
        value.sortedBy { it.order }.forEach { container.addView(fragment.inflateChannelEventRow(it.event, it.channel).root) }
    }
}
