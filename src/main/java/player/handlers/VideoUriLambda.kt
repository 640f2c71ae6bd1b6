/*
 * Reacts to a stream URL: a non-empty one plays in the activity's video view, an empty one opens
 * CantPlayActivity and closes the player; null does nothing.
 */
package player.handlers

import android.content.Intent
import android.net.Uri
import com.fennelor.news.presenter.ui.tv.player.CantPlayActivity
import com.fennelor.news.presenter.ui.tv.player.PlayerActivity

class VideoUriLambda(private val activity: PlayerActivity) : (String?) -> Unit {

    override fun invoke(videoUrl: String?) {
        videoUrl?.let {
            with(activity.binding) {
                if (it.isNotEmpty()) {
                    videoView.setVideoURI(Uri.parse(it))
                    videoView.start()
                    videoView.setZOrderOnTop(true)
                    videoView.setOnErrorListener(VideoErrorListener(activity))
                } else {
                    // Finishing right after the start removes the player from the back stack.
                    activity.startActivity(Intent(activity, CantPlayActivity::class.java))
                    activity.finish()
                }
            }
        }
    }

}
