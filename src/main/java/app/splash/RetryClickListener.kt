/*
 * Invokes the stored retry action on every click.
 */
package app.splash

import android.view.View

class RetryClickListener(private val retryAction: RetryAction) : View.OnClickListener {
    override fun onClick(view: View) {
        retryAction()
    }
}
