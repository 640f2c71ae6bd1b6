/*
 * Forwards a non-null loading flag to the activity's setLoading; a null value changes nothing.
 */
package player.handlers

import com.fennelor.news.presenter.ui.tv.player.PlayerActivity

class BooleanStateLambda(private val activity: PlayerActivity) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        isLoading?.let {
            activity.setLoading(isLoading)
        }
    }

}
