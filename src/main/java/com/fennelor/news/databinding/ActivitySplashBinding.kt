package com.fennelor.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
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
            return ActivitySplashBinding(
                root,
                root.findViewById(R.id.pbLoad),
                root.findViewById(R.id.containerError),
                root.findViewById(R.id.errorText),
                root.findViewById(R.id.retryButton),
            )
        }
    }
}
