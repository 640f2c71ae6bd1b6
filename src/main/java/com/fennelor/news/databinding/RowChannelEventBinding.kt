/*
 * Gives typed access to one channel-event row: its event text and its channel text.
 */
package com.fennelor.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fennelor.news.R

/**
 * The views of row_channel_event.
 */
class RowChannelEventBinding(val root: View, val tvEvent: TextView, val tvChannel: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowChannelEventBinding {
            // As with any LayoutInflater call, attachToParent true makes root the parent itself,
            // so a list adapter should pass false.
            val root = inflater.inflate(R.layout.row_channel_event, parent, attachToParent)
            return RowChannelEventBinding(root, ViewCompat.requireViewById(root, R.id.tvEvent), ViewCompat.requireViewById(root, R.id.tvChannel))
        }
    }
}
