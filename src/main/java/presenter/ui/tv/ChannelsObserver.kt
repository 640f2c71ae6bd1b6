/*
 * Hands each new channel list, sorted by order, to the fragment's adapter; while the adapter is
 * null the update is dropped.
 */
package presenter.ui.tv

import androidx.lifecycle.Observer
import com.fennelor.news.domain.models.tv.Channel

/**
 * Lists the channels in their order, which sorts as text.
 */
class ChannelsObserver(private val fragment: TVFragment) : Observer<List<Channel>> {
    override fun onChanged(value: List<Channel>) {
        fragment.channelAdapter?.submit(value.sortedBy { it.order })
    }
}
