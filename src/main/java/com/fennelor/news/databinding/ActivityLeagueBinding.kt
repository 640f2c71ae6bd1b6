/*
 * Binding for the league screen: inflate resolves the tabs, the fixtures list and two frame
 * containers once, so the activity reads them as properties.
 */
package com.fennelor.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennelor.news.R
import com.google.android.material.tabs.TabLayout

/**
 * The views of activity_league; adView holds the banner.
 */
class ActivityLeagueBinding(
    val root: View,
    val tabs: TabLayout,
    val rvFixtures: RecyclerView,
    val containerTv: FrameLayout,
    val adView: FrameLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityLeagueBinding {
            val root = inflater.inflate(R.layout.activity_league, null, false)
            // Lookups follow the constructor's parameter order; any id missing from
            // activity_league throws IllegalArgumentException, and the null parent leaves root
            // without layout params.
            return ActivityLeagueBinding(root, ViewCompat.requireViewById(root, R.id.tabs), ViewCompat.requireViewById(root, R.id.rvFixtures), ViewCompat.requireViewById(root, R.id.containerTv), ViewCompat.requireViewById(root, R.id.adView))
        }
    }
}
