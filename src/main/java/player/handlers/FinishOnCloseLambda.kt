/*
 * Finishes the activity on any call, ignoring the flag, even null or false.
 */
package player.handlers

import com.fennelor.news.presenter.ui.tv.player.PlayerActivity

class FinishOnCloseLambda(private val activity: PlayerActivity) : (Boolean?) -> Unit {

    override fun invoke(closeActivity: Boolean?) {
        activity.finish()
    }

}
