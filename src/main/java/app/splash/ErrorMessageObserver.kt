/*
 * Shows the splash error panel only for a non-empty message, sets its text, and wires the retry
 * button to a RetryAction that calls the activity's retry.
 */
package app.splash

import utils.setVisible
import com.fennelor.news.presenter.ui.splash.SplashActivity

internal class ErrorMessageObserver(private val activity: SplashActivity) {
    operator fun invoke(message: String) {
        val retryAction = RetryAction(activity)
        val binding = activity.binding
        binding.containerError.setVisible(message.isNotEmpty())
        binding.errorText.text = message
        binding.retryButton.setOnClickListener(RetryClickListener(retryAction))
    }
}
