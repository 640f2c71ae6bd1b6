/*
 * Shows a channel list and binds each of the shared TVViewModel's LiveData streams to its own
 * observer class once the view exists. Swipe-to-refresh and channel clicks are handed to listener
 * objects that hold this fragment. A banner ad is requested into the top container.
 * inflateChannelEventRow builds event rows that the caller must attach.
 */
package presenter.ui.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fennelor.news.presenter.ui.ad.AdViewModel
import com.fennelor.news.presenter.ui.tv.TVViewModel
import com.fennelor.news.databinding.FragmentTvBinding
import com.fennelor.news.databinding.RowChannelEventBinding

class TVFragment : Fragment() {

    /**
     * Set in onCreateView, so reading it before then throws.
     */
    lateinit var binding : FragmentTvBinding
    var channelAdapter : ChannelAdapter? = null

    private val adViewModel by activityViewModels<AdViewModel>()
    /**
     * Both view models are scoped to the host activity, so the other fragments in it share the
     * same instances.
     */
    private val tvViewModel by activityViewModels<TVViewModel>()

    companion object {
        const val NONE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.run {
            setOnRefreshListener(RefreshListener(this@TVFragment))
        }

        channelAdapter = ChannelAdapter(ChannelClickListener(this))
        binding.rvChannels.adapter = channelAdapter
        // Observers tied to viewLifecycleOwner detach when the view is destroyed. Each emission
        // builds a fresh observer object, so no state carries over between values.
        tvViewModel.error.observe(this.viewLifecycleOwner) { ErrorObserver(this).onChanged(it) }
        tvViewModel.loading.observe(this.viewLifecycleOwner) { LoadingObserver(this).onChanged(it) }
        tvViewModel.events.observe(this.viewLifecycleOwner) { EventsObserver(this).onChanged(it) }
        tvViewModel.channels.observe(this.viewLifecycleOwner) { ChannelsObserver(this).onChanged(it) }
        tvViewModel.social.observe(this.viewLifecycleOwner) { SocialObserver(this).onChanged(it) }
        tvViewModel.sponsors.observe(this.viewLifecycleOwner) { SponsorsObserver(this).onChanged(it) }

        // The ad is loaded only while a host activity is present.
        this@TVFragment.activity?.run {
            adViewModel.loadBannerAd(this, binding.containerAdTop)
        }
    }

    @Suppress("NAME_SHADOWING")
    fun inflateChannelEventRow(
        event: String,
        channel: String): RowChannelEventBinding {
        // Here binding still refers to the fragment property, because the local is not in scope
        // until it is declared. Passing false leaves attaching the row to the caller.
        val binding = RowChannelEventBinding.inflate(
            this.layoutInflater,
            binding.containerEvents,
            false)
        binding.run {
            tvEvent.text = event
            tvChannel.text = channel
        }
        return binding
    }
}
