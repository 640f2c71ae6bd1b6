/*
 * Wraps the splash activity's retry call as an invokable action.
 */
package app.splash

import com.fennelor.news.presenter.ui.splash.SplashActivity

class RetryAction(private val activity: SplashActivity) {
    operator fun invoke() {
        activity.retry()
    }
}
