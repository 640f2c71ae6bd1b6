/*
 * Binding for the fixture screen: inflate builds the tree once and resolves the text view and the
 * two container views by id.
 */
package com.fennelor.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fennelor.news.R

/**
 * The views of activity_fixture.
 */
class ActivityFixtureBinding(
    val root: View,
    val tvFixture: TextView,
    val containerEvents: View,
    val containerLineUp: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityFixtureBinding {
            // With no parent, the root's layout_ attributes are not turned into layout params;
            // whoever adds root supplies them, and a missing id throws IllegalArgumentException.
            val root = inflater.inflate(R.layout.activity_fixture, null, false)
            return ActivityFixtureBinding(root, ViewCompat.requireViewById(root, R.id.tvFixture), ViewCompat.requireViewById(root, R.id.containerEvents), ViewCompat.requireViewById(root, R.id.containerLineUp))
        }
    }
}
