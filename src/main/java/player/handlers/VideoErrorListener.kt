/*
 * On any playback error, opens CantPlayActivity and sets the player view model's closeActivity
 * flag. Returning true marks the error as handled, so MediaPlayer does not go on to call its
 * completion listener.
 */
package player.handlers

import android.content.Intent
import android.media.MediaPlayer
import com.fennelor.news.presenter.ui.tv.player.CantPlayActivity
import com.fennelor.news.presenter.ui.tv.player.PlayerActivity

/**
 * A stream the video view fails to play opens CantPlayActivity and closes the player.
 */
class VideoErrorListener(private val activity: PlayerActivity) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        activity.startActivity(Intent(activity, CantPlayActivity::class.java))
        activity.viewModel.closeActivity.value = true
        return true
    }
}
