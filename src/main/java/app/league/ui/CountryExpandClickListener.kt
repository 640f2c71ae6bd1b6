/*
 * isExpanded is captured when the row is bound, so notifyItemChanged must rebind the row before
 * the next click reads the new state.
 */
package app.league.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Folds the row's leagues when shown, unfolds them otherwise.
 */
class CountryExpandClickListener(
    private val isExpanded: Boolean,
    private val adapter: CountryAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Read at click time, so the stored position follows moves made after binding.
        val position = holder.adapterPosition
        if (isExpanded) adapter.expandedPositions.remove(position) else adapter.expandedPositions.add(position)
        adapter.notifyItemChanged(position)
    }
}
