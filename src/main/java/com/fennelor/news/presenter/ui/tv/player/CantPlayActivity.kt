/*
 * Shows the cant_play text in a TextView built in code. setPadding uses pixels, so 48 is not
 * scaled by screen density.
 */
package com.fennelor.news.presenter.ui.tv.player

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fennelor.news.R

/**
 * Says that the channel cannot be played.
 */
class CantPlayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setText(R.string.cant_play)
            setPadding(48, 48, 48, 48)
        })
    }
}
