/*
 * Wraps an existing event row and exposes each team's side container, text and icon, plus the
 * minute between them. bind does no inflating, so it can be run on a recycled row view.
 */
package com.fennelor.news.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fennelor.news.R

/**
 * The views of row_event: one side per team, the minute between them.
 */
class RowEventBinding(
    val root: View,
    val containerHome: View,
    val tvEventHome: TextView,
    val ivEventHome: ImageView,
    val tvTime: TextView,
    val containerAway: View,
    val ivEventAway: ImageView,
    val tvEventAway: TextView,
) {
    companion object {
        /**
         * Constructor order is home side, then the time, then the away side; a swapped id would
         * show one team's event on the other side.
         */
        fun bind(root: View) = RowEventBinding(
            root,
            ViewCompat.requireViewById(root, R.id.containerHome),
            ViewCompat.requireViewById(root, R.id.tvEventHome),
            ViewCompat.requireViewById(root, R.id.ivEventHome),
            ViewCompat.requireViewById(root, R.id.tvTime),
            ViewCompat.requireViewById(root, R.id.containerAway),
            ViewCompat.requireViewById(root, R.id.ivEventAway),
            ViewCompat.requireViewById(root, R.id.tvEventAway),
        )
    }
}
