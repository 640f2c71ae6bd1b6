/*
 * Robolectric tests of the TV tab and the channel player, run against the local ApiServer and the
 * AppLovin classes under stubs. tvTab saves league "8" so the splash goes straight to
 * LeagueActivity, builds that activity from the splash's started intent, and selects the second
 * tab to reach the TVFragment. player builds a PlayerActivity for one channel tag. The ad checks
 * rely on MaxInterstitialAd as defined here: it is ready as soon as loadAd runs, and showAd clears
 * isReady and calls onAdHidden at once.
 */
package com.fennelor.news.presenter.ui.tv

import android.view.View
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.di.AppComponent
import com.fennelor.news.R
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.presenter.ui.FenneLorApplication
import com.fennelor.news.presenter.ui.league.LeagueActivity
import com.fennelor.news.presenter.ui.splash.SplashActivity
import com.fennelor.news.presenter.ui.tv.player.CantPlayActivity
import com.fennelor.news.presenter.ui.tv.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import presenter.ui.tv.RefreshListener
import presenter.ui.tv.TVFragment
import presenter.ui.tv.fetchSocial
import stubs.ApiServer
import testing.rows
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class TvTest {
    private val server = ApiServer().start()
    private val app = RuntimeEnvironment.getApplication() as FenneLorApplication

    @After
    fun stop() = server.stop()

    private fun tvTab(): Pair<LeagueActivity, TVFragment> {
        runBlocking { (app.generatedComponent() as AppComponent).countryRepositoryImplProvider.get().api.savePickedLeagues(listOf("8")) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.isFinishing }
        // The intent the splash started is consumed and reused, so the league screen gets whatever
        // extras the splash put into it.
        val league = Robolectric.buildActivity(LeagueActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        league.binding.tabs.getTabAt(1)!!.select()
        // The fragment is looked up only after tab 1 is selected, the tab that is expected to hold
        // the TV content.
        return league to league.supportFragmentManager.fragments.first { it is TVFragment } as TVFragment
    }

    /**
     * Only the tag is set on the Channel; the player is expected to resolve the stream for it
     * through the server.
     */
    private fun player(tag: String) =
        Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivity.intent(app, Channel(tag = tag))).setup().get()

    @Test
    fun tvTabShowsChannelsEventsSocialAndSponsorsAndRefreshes() {
        val (league, tv) = tvTab()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(league.binding.rvFixtures, league.binding.containerTv).map { it.visibility })
        waitFor { tv.binding.ivSponsorTop.drawable != null && tv.binding.ivSponsorBottom.drawable != null }
        // rows binds every adapter position, so all three channels are compared even if some are
        // not laid out.
        assertEquals(listOf("Sport 1", "Sport 10", "Sport 2"), rows(tv.binding.rvChannels).map { texts(it.itemView) })
        assertEquals(listOf("Arsenal - Chelsea Sport 2", "Benfica - Porto Sport 1"), tv.binding.containerEvents.children.map(::texts).toList())
        val social = tv.binding.tvSocial.text.lines()
        assertEquals(listOf("Follow FenneLor", "https://facebook.example/fennelor", "https://telegram.example/fennelor"), social.slice(listOf(0, 1, 5)))
        // Neither the first load nor a direct fetchSocial call may leave the swipe spinner
        // running.
        assertFalse(tv.binding.swipeRefresh.isRefreshing)
        runBlocking { tv.activityViewModels<TVViewModel>().value.fetchSocial() }
        assertFalse(tv.binding.swipeRefresh.isRefreshing)

        // A different channelsCredential makes ApiServer answer 401 to every non-/api, non-image
        // request. onRefresh must turn the spinner on synchronously; after the failure it is
        // expected to go off, with a toast showing the HTTP error text for 401.
        server.channelsCredential = ApiServer.basic("someone:else")
        RefreshListener(tv).onRefresh()
        assertTrue(tv.binding.swipeRefresh.isRefreshing)
        waitFor { !tv.binding.swipeRefresh.isRefreshing }
        assertEquals(app.getString(R.string.network_error_http, 401), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingAChannelShowsTheTvAdThenOpensItsPlayer() {
        val (league, tv) = tvTab()
        // Waits for the third channel row and for the interstitial preloaded into the league view
        // model.
        waitFor { tv.binding.rvChannels.findViewHolderForAdapterPosition(2) != null && league.viewModel.tvInterstitial != null }
        val ad = league.viewModel.tvInterstitial!!
        // Because showAd calls onAdHidden at once, the click goes straight on to the player. A new
        // interstitial is expected to replace the one that was shown.
        tv.binding.rvChannels.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { shadowOf(league).peekNextStartedActivity() != null && league.viewModel.tvInterstitial != null }
        assertFalse(ad.isReady)
        assertNotSame(ad, league.viewModel.tvInterstitial)
        val intent = shadowOf(league).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // Position 2 is "Sport 2", so its tag "sport2" is expected as the CHANNEL_TAG extra.
        assertEquals("sport2", intent.getStringExtra(PlayerActivity.CHANNEL_TAG))
    }

    @Test
    fun playerPlaysTheResolvedStreamWithItsSponsors() {
        val player = player("sport1")
        val video = shadowOf(player.binding.videoView)
        waitFor { video.videoURIString != null && player.binding.ivSponsorBottom.drawable != null }
        // The URL comes from ApiServer's resolver playlist for sport1, whose http line the stream
        // call returns.
        assertTrue(video.videoURIString.endsWith("/live/sport1.m3u8"))
        // START is ShadowVideoView's state after start() is called, so the player must have
        // started playback.
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertEquals(View.GONE, player.binding.pbLoad.visibility)
        assertNotNull(player.binding.ivSponsorTop.drawable)
    }

    @Test
    fun streamsThatCannotPlayOpenCantPlayAndCloseThePlayer() {
        // "sport10" is a listed channel (shown as Sport 10) but is expected not to play; "sport99"
        // is no channel at all, which ApiServer reports as "No such channel".
        for (tag in listOf("sport10", "sport99")) {
            val player = player(tag)
            waitFor { player.isFinishing }
            assertEquals(CantPlayActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
        }
        // ShadowToast keeps every toast shown during the test, so this finds the sport99 message
        // even after later toasts.
        assertTrue(ShadowToast.showedToast("No such channel"))

        val failing = player("sport1")
        waitFor { shadowOf(failing.binding.videoView).videoURIString != null }
        // Calling the VideoView's error listener by hand triggers a playback failure. With no
        // looper step in between, the player must finish synchronously and start CantPlayActivity.
        shadowOf(failing.binding.videoView).onErrorListener.onError(null, 1, 0)
        assertTrue(failing.isFinishing)
        assertEquals(CantPlayActivity::class.java.name, shadowOf(failing).nextStartedActivity.component!!.className)
    }

    @Test
    fun backShowsThePlayersAdThenClosesIt() {
        val player = player("sport1")
        waitFor { player.interstitialAd != null }
        // Back is expected to show the loaded interstitial; its onAdHidden call is then expected
        // to close the player.
        player.onBackPressedDispatcher.onBackPressed()
        waitFor { player.isFinishing }
        assertFalse(player.interstitialAd!!.isReady)
    }
}
