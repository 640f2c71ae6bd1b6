/*
 * Gives typed access to the player screen's views: the top sponsor image, the video view, the
 * loading spinner, the bottom sponsor image and the bottom ad container. inflate builds the whole
 * tree without a parent and looks each view up once. The caller must then pass root to
 * setContentView. A missing id throws at once instead of yielding null.
 */
package com.fennelor.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.core.view.ViewCompat
import com.fennelor.news.R

/**
 * The views of activity_player.
 */
class ActivityPlayerBinding(
    val root: View,
    val ivSponsorTop: ImageView,
    val videoView: VideoView,
    val pbLoad: ProgressBar,
    val ivSponsorBottom: ImageView,
    val containerAdBottom: FrameLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPlayerBinding {
            // With a null parent, the root's own layout_ attributes are not applied until it is
            // attached somewhere.
            val root = inflater.inflate(R.layout.activity_player, null, false)
            return ActivityPlayerBinding(
                root,
                ViewCompat.requireViewById(root, R.id.ivSponsorTop),
                ViewCompat.requireViewById(root, R.id.videoView),
                ViewCompat.requireViewById(root, R.id.pbLoad),
                ViewCompat.requireViewById(root, R.id.ivSponsorBottom),
                ViewCompat.requireViewById(root, R.id.containerAdBottom),
            )
        }
    }
}
