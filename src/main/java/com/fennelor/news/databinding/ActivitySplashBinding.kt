/*
 * Gives typed access to the splash screen's spinner, error container, error text and retry button.
 * Each view is looked up once, right after the parentless inflate.
 */
package com.fennelor.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fennelor.news.R

/**
 * The views of activity_splash.
 */
class ActivitySplashBinding(
    val root: View,
    val pbLoad: ProgressBar,
    val containerError: View,
    val errorText: TextView,
    val retryButton: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding {
            val root = inflater.inflate(R.layout.activity_splash, null, false)
            // requireViewById throws IllegalArgumentException for an absent id, so a layout that
            // loses one of these views fails here rather than later.
            return ActivitySplashBinding(
                root,
                ViewCompat.requireViewById(root, R.id.pbLoad),
                ViewCompat.requireViewById(root, R.id.containerError),
                ViewCompat.requireViewById(root, R.id.errorText),
                ViewCompat.requireViewById(root, R.id.retryButton),
            )
        }
    }
}
