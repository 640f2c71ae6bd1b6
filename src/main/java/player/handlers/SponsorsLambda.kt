/*
 * Loads a non-null Sponsors' top and bottom images into the activity's two sponsor views through
 * ViewUtils; a null value leaves both views untouched.
 */
package player.handlers

import com.fennelor.news.domain.models.tv.Sponsors
import com.fennelor.news.presenter.ui.tv.player.PlayerActivity
import app.sorting.ViewUtils

class SponsorsLambda(private val activity: PlayerActivity) : (Sponsors?) -> Unit {

    override fun invoke(sponsors: Sponsors?) {
        sponsors?.let {
            with(activity.binding) {
                ViewUtils.loadImage(activity, ivSponsorTop, sponsors.top)
                ViewUtils.loadImage(activity, ivSponsorBottom, sponsors.bottom)
            }
        }
    }

}
