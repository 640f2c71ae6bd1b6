/*
 * Gives typed access to the TV fragment's views: the swipe-to-refresh wrapper, the top ad
 * container, the sponsor images, the channel list, the events container and the social text.
 * inflate forwards parent and attachToParent unchanged to LayoutInflater, so the caller decides
 * how the tree is attached.
 */
package com.fennelor.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fennelor.news.R

/**
 * The views of fragment_tv.
 */
class FragmentTvBinding(
    val root: View,
    val swipeRefresh: SwipeRefreshLayout,
    val containerAdTop: FrameLayout,
    val ivSponsorTop: ImageView,
    val rvChannels: RecyclerView,
    val containerEvents: LinearLayout,
    val tvSocial: TextView,
    val ivSponsorBottom: ImageView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTvBinding {
            // When attachToParent is true, LayoutInflater returns parent rather than the inflated
            // layout. In that case the lookups below search all of parent, and root is the parent.
            val root = inflater.inflate(R.layout.fragment_tv, parent, attachToParent)
            return FragmentTvBinding(
                root,
                ViewCompat.requireViewById(root, R.id.swipeRefresh),
                ViewCompat.requireViewById(root, R.id.containerAdTop),
                ViewCompat.requireViewById(root, R.id.ivSponsorTop),
                ViewCompat.requireViewById(root, R.id.rvChannels),
                ViewCompat.requireViewById(root, R.id.containerEvents),
                ViewCompat.requireViewById(root, R.id.tvSocial),
                ViewCompat.requireViewById(root, R.id.ivSponsorBottom),
            )
        }
    }
}
