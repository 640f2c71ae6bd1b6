/*
 * Helpers that read lists and views without depending on layout: rows builds and binds a fresh
 * holder for each adapter position, and texts flattens the text of a view tree.
 */
package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * A bound row for every item of the list's adapter, laid out or not.
 */
fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
    @Suppress("UNCHECKED_CAST")
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // The holders are created directly rather than taken from the RecyclerView, so positions off
    // screen are included and none of the rows are attached.
    return (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { row -> adapter.bindViewHolder(row, it) } }
}

/**
 * The texts of the view and its children, joined by spaces.
 */
fun texts(view: View): String = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> view.children.map(::texts).filter { it.isNotEmpty() }.joinToString(" ")
    else -> ""
}
