/*
 * Shows players in a RecyclerView, one text row each. submitList diffs the held list against the
 * new one, swaps in the new list, then dispatches the changes so only affected rows rebind.
 * onCreateViewHolder inflates the row layout and builds its binding by hand; onBindViewHolder
 * fills that row's text view.
 */
package app.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fennelor.news.R
import com.fennelor.news.domain.models.fixture.Player
import com.google.android.material.textview.MaterialTextView
import databinding.RowPlayerBinding

class LineUpAdapter : RecyclerView.Adapter<LineUpAdapter.PlayerViewHolder>() {

    private val players = ArrayList<Player>()

    fun submitList(newPlayers: List<Player>) {
        val diffCallback = object : DiffUtil.Callback() {
            // Rows count as the same player when ids match; areContentsTheSame then uses equals to
            // decide whether that row needs rebinding.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                players[oldItemPosition].id == newPlayers[newItemPosition].id

            override fun getOldListSize(): Int = players.size
            override fun getNewListSize(): Int = newPlayers.size
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                players[oldItemPosition] == newPlayers[newItemPosition]
        }
        // The diff is calculated while the old list is still held; replacing it before dispatching
        // keeps getItemCount in step with the notifications sent.
        DiffUtil.calculateDiff(diffCallback).run {
            players.clear()
            players.addAll(newPlayers)
            dispatchUpdatesTo(this@LineUpAdapter)
        }
    }

    override fun getItemCount(): Int = players.size

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val player = players[position]
        with(holder.binding) {
            // E.g. position "GK", number 1, name "N" shows "GK: 1 - N".
            tvName.text = "${player.position}: ${player.number} - ${player.name}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_player, parent, false)
        // Fails with the missing id's resource name if the row has no tvName; a root that is not a
        // CardView throws ClassCastException instead.
        val tvName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvName)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvName))
            )
        return PlayerViewHolder(RowPlayerBinding(view as CardView, tvName))
    }

    inner class PlayerViewHolder(val binding: RowPlayerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
