/*
 * Binding for the personalize screen: inflate resolves the countries list and the confirm button
 * once by id.
 */
package com.fennelor.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennelor.news.R

/**
 * The views of activity_personalize.
 */
class ActivityPersonalizeBinding(
    val root: View,
    val rvCountries: RecyclerView,
    val btnConfirm: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPersonalizeBinding {
            val root = inflater.inflate(R.layout.activity_personalize, null, false)
            // A missing id throws IllegalArgumentException here; with the null parent, whoever
            // adds root supplies its layout params.
            return ActivityPersonalizeBinding(root, ViewCompat.requireViewById(root, R.id.rvCountries), ViewCompat.requireViewById(root, R.id.btnConfirm))
        }
    }
}
