/*
 * Shows each non-null error message as a short toast; null is ignored, though an empty string is
 * not.
 */
package player.handlers

import android.widget.Toast
import com.fennelor.news.presenter.ui.tv.player.PlayerActivity

class ToastLambda(private val activity: PlayerActivity) : (String?) -> Unit {

    override fun invoke(errorMsg: String?) {
        errorMsg?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

}
