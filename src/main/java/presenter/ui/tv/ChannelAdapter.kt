/*
 * Lists channels in row_channel rows. Each row shows the channel name and passes that channel to
 * the click listener when tapped. submit swaps the whole list and redraws every row, because no
 * per-item change is worked out.
 */
package presenter.ui.tv

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennelor.news.R
import com.fennelor.news.domain.models.tv.Channel

class ChannelAdapter(private val onChannelClick: ChannelClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val channels = ArrayList<Channel>()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(newChannels: List<Channel>) {
        channels.clear()
        channels.addAll(newChannels)
        notifyDataSetChanged()
    }

    override fun getItemCount() = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_channel, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channel = channels[position]
        holder.itemView.findViewById<TextView>(R.id.tvChannelName).text = channel.name
        // The lambda captures the channel bound here, so a recycled row reports the channel it now
        // shows, not one it showed earlier.
        holder.itemView.setOnClickListener { onChannelClick(channel) }
    }
}
