/*
 * Wraps an already inflated fragment_event tree and exposes its list; bind inflates nothing and
 * throws if the id is absent.
 */
package com.fennelor.news.databinding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennelor.news.R

/**
 * The views of fragment_event.
 */
class FragmentEventBinding(val root: View, val recyclerView: RecyclerView) {
    companion object {
        fun bind(root: View) = FragmentEventBinding(root, ViewCompat.requireViewById(root, R.id.recyclerView))
    }
}
