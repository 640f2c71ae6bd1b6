/*
 * Plays one channel, taken by its tag from the intent. Each PlayerViewModel LiveData is wired to a
 * handler that gets this activity: loading, sponsors, errors, the video URL and closing. Ads load
 * in lifecycleScope while play resolves the stream. Once the ads are done, endLoading lets the
 * ViewModel hand the stream to the video view.
 */
package com.fennelor.news.presenter.ui.tv.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.ViewModelFactories
import com.applovin.mediation.ads.MaxInterstitialAd
import com.fennelor.news.databinding.ActivityPlayerBinding
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.presenter.ui.ad.AdViewModel
import kotlinx.coroutines.launch
import player.handlers.BackPressCallback
import player.handlers.BooleanStateLambda
import player.handlers.FinishOnCloseLambda
import player.handlers.SponsorsLambda
import player.handlers.ToastLambda
import player.handlers.VideoUriLambda
import player.handlers.loadAdsCoroutine
import utils.setVisible

/**
 * Plays one channel.
 */
class PlayerActivity : AppCompatActivity() {
    lateinit var binding: ActivityPlayerBinding
    val viewModel by viewModels<PlayerViewModel>()
    /**
     * A Lazy, not a delegate, so users read adViewModel.value.
     */
    val adViewModel = viewModels<AdViewModel>()
    var interstitialAd: MaxInterstitialAd? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy { ViewModelFactories.of(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.isLoading.observe(this, Observer(BooleanStateLambda(this)))
        viewModel.sponsors.observe(this, Observer(SponsorsLambda(this)))
        viewModel.errorMessage.observe(this, Observer(ToastLambda(this)))
        viewModel.videoUrl.observe(this, Observer(VideoUriLambda(this)))
        viewModel.closeActivity.observe(this, Observer(FinishOnCloseLambda(this)))
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        lifecycleScope.launch {
            loadAdsCoroutine()
            // Runs after every creation, rotation included; startPlayback ignores the repeat once
            // videoUrl already holds the stream.
            viewModel.endLoading()
        }
        // A missing extra becomes an empty id. After recreation the ViewModel keeps the stream, so
        // play is not called again.
        if (savedInstanceState == null) viewModel.play(intent.getStringExtra(CHANNEL_TAG).orEmpty())
    }

    fun setLoading(isLoading: Boolean) {
        binding.pbLoad.setVisible(isLoading)
    }

    companion object {
        const val CHANNEL_TAG = "channelTag"

        /**
         * The tag stored here is what onCreate reads back and passes to play as the channel id.
         */
        fun intent(context: Context, channel: Channel) = Intent(context, PlayerActivity::class.java).putExtra(CHANNEL_TAG, channel.tag)
    }
}
