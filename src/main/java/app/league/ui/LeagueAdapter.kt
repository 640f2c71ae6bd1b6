/*
 * Lists a country's leagues in a RecyclerView in one of two modes fixed by the constructor
 * viewType. Mode 0 shows a checkbox row; its check changes and row taps go to listeners built
 * around this adapter. Mode 1 shows a compact row with the checkbox hidden and a tap listener that
 * holds the league. The leagues list is read by position and never modified in this file, and
 * onLeagueChanged is not called directly here; it is a public property that the listeners can
 * reach through the adapter reference they receive.
 */
package app.league.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.LeagueItemBinding
import com.fennelor.news.domain.models.country.League
import utils.loadImage
import utils.setVisible

class LeagueAdapter(
    val activity : Activity,
    val viewType : Int,
    val leagues : List<League>,
    val onLeagueChanged : (League) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LeagueViewHolder) {
            val league = leagues[position]
            with(holder.binding) {
                // Full rows drop all padding; compact rows set their own vertical padding instead.
                root.setPadding(0, 0, 0, 0)
                // The old listener is cleared before isChecked is set, so restoring a recycled
                // row's state does not fire the previous row's listener.
                cbLeague.setOnCheckedChangeListener(null)
                cbLeague.isChecked = league.selected
                tvLeague.text = league.name
                loadImage(
                    activity = activity,
                    link = league.logo,
                    imageView = ivLeague,
                    asBitmap = true
                )
                cbLeague.setOnCheckedChangeListener(
                    LeagueCheckedChangeListener(
                        league,
                        this@LeagueAdapter
                    )
                )
                root.setOnClickListener(LeagueRowClickListener(this, 0))
            }
        } else if (holder is CompactLeagueViewHolder) {
            val league = leagues[position]
            with(holder.binding) {
                // 8dp converted to pixels
                val padding = (8 * root.context.resources.displayMetrics.density + 0.5f).toInt()
                root.setPadding(0, padding, 0, padding)
                cbLeague.setVisible(false)
                tvLeague.text = league.name
                loadImage(
                    activity = activity,
                    link = league.logo,
                    imageView = ivLeague,
                    asBitmap = true
                )
                root.setOnClickListener(CompactLeagueClickListener(league, this@LeagueAdapter))
            }
        }
    }

    override fun getItemCount(): Int {
        return leagues.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types fail only when a holder is created.
        return when (viewType) {
            0 -> LeagueViewHolder(
                LeagueItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

            1 -> CompactLeagueViewHolder(
                LeagueItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

            else -> throw IllegalArgumentException("Invalid League View Type Obtained")
        }
    }

    /**
     * Every position gets the same type, so all rows share one holder kind.
     */
    override fun getItemViewType(position: Int): Int = viewType

    inner class LeagueViewHolder(
        val binding: LeagueItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class CompactLeagueViewHolder(
        val binding: LeagueItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
