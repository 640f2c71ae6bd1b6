package player.handlers

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.fennelor.news.presenter.ui.tv.player.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackPressCallback(private val activity: PlayerActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The activity finishes only after showInterstitialAd returns; true above means the
        // callback is enabled from creation.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.adViewModel.value.showInterstitialAd(activity.interstitialAd)
            activity.finish()
        }
    }

}
