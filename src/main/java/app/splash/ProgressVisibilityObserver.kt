/*
 * Maps a loading flag onto the visibility of the splash progress bar.
 */
package app.splash

import utils.setVisible
import com.fennelor.news.presenter.ui.splash.SplashActivity

class ProgressVisibilityObserver(private val activity: SplashActivity) {
    operator fun invoke(value: Boolean) {
        activity.binding.pbLoad.setVisible(value)
    }
}
