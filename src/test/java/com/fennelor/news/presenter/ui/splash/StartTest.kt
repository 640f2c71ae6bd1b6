/*
 * Robolectric tests of the splash flow and the league picker, run against the local ApiServer. A
 * first launch is expected to start the picker for a result, and a launch with saved picks is
 * expected to open LeagueActivity. A rejected credential is expected to show the retry panel, and
 * the picker's checkboxes decide which leagues get saved. Each test reads and writes picks through
 * the same api object the app's component provides. Loading runs off the main thread, so every
 * check that follows an action goes through waitFor.
 */
package com.fennelor.news.presenter.ui.splash

import android.app.Activity
import android.view.View
import app.di.AppComponent
import app.league.ui.CountryAdapter
import app.league.ui.LeagueAdapter
import com.applovin.sdk.AppLovinSdk
import com.fennelor.news.R
import com.fennelor.news.presenter.ui.FenneLorApplication
import com.fennelor.news.presenter.ui.league.LeagueActivity
import com.fennelor.news.presenter.ui.league.personalize.PersonalizeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ApiServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Starting the server here points the news.api.url and channels.api.url system properties at
     * it for every test; stop() shuts it down after each one.
     */
    private val server = ApiServer().start()
    /**
     * The api object behind the app's country repository, used to save and read picked leagues
     * directly instead of through the screens.
     */
    private val countries = ((RuntimeEnvironment.getApplication() as FenneLorApplication).generatedComponent() as AppComponent)
        .countryRepositoryImplProvider.get().api

    @After
    fun stop() = server.stop()

    /**
     * setup() runs create, start, resume and makes the activity visible, so its startup work is
     * already queued when this returns.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Consumes the next plain startActivity intent; the !! fails the test if that intent has no
     * explicit component.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun splashSyncsThenOpensThePickerOrTheLeagues() {
        val splash = splash()
        // Expects the splash to have set the SDK's mediation provider by the time setup returns.
        assertEquals("max", AppLovinSdk.getInstance(splash).mediationProvider)
        assertEquals(View.VISIBLE, splash.binding.pbLoad.visibility)
        // With no picks saved yet, the splash is expected to start the picker for a result rather
        // than finish.
        waitFor { shadowOf(splash).peekNextStartedActivityForResult() != null }
        assertEquals(PersonalizeActivity::class.java.name, shadowOf(splash).nextStartedActivityForResult.intent.component!!.className)

        // Once league "8" is saved, a second launch is expected to finish the splash and start
        // LeagueActivity without asking for a result.
        runBlocking { countries.savePickedLeagues(listOf("8")) }
        val again = splash()
        waitFor { again.isFinishing }
        assertEquals(LeagueActivity::class.java.name, opened(again))
    }

    @Test
    fun serverErrorShowsRetryWhichSyncsAgain() {
        // The right credential is kept so it can be restored later. A different newsCredential
        // makes ApiServer answer 401 to every /api request, and the splash is expected to show the
        // HTTP error text with that code.
        val credential = server.newsCredential
        server.newsCredential = ApiServer.basic("someone:else")
        val splash = splash()
        waitFor { splash.binding.containerError.visibility == View.VISIBLE }
        assertEquals(View.GONE, splash.binding.pbLoad.visibility)
        assertEquals(splash.getString(R.string.network_error_http, 401), splash.binding.errorText.text.toString())

        server.newsCredential = credential
        // Both visibility checks run before any looper step, so retry must switch the spinner and
        // the error panel synchronously; it then reaches the picker as a first launch does.
        splash.binding.retryButton.performClick()
        assertEquals(View.VISIBLE, splash.binding.pbLoad.visibility)
        assertEquals(View.GONE, splash.binding.containerError.visibility)
        waitFor { shadowOf(splash).peekNextStartedActivityForResult() != null }
    }

    @Test
    fun pickerListsCountriesAndSavesThePick() {
        val splash = splash()
        waitFor { shadowOf(splash).peekNextStartedActivityForResult() != null }
        // The request is consumed here so that its intent can both start the picker and later be
        // handed back as the result.
        val request = shadowOf(splash).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PersonalizeActivity::class.java, request.intent).setup().get()
        val list = picker.binding.rvCountries
        val adapter = list.adapter as CountryAdapter
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
        // cast then throws.
        fun row(position: Int) = (list.findViewHolderForAdapterPosition(position) as CountryAdapter.ExpandableCountryViewHolder).binding
        // Maps the checkbox drawable's resource to 0 unchecked, 1 checked or 2 unknown; any other
        // drawable gives -1.
        fun box(position: Int) = listOf(R.drawable.ic_checkbox_unchecked, R.drawable.ic_checkbox_checked, R.drawable.ic_checkbox_unknown)
            .indexOf(shadowOf(row(position).cbCountry.buttonDrawable).createdFromResId)
        // Checked states of the first country's first two league rows, which only exist while that
        // country is expanded.
        fun leagueBoxes() = (0..1).map { (row(0).rvLeagues.findViewHolderForAdapterPosition(it) as LeagueAdapter.LeagueViewHolder).binding.cbLeague.isChecked }

        waitFor { list.childCount == 3 && row(0).ivCountry.drawable != null }
        assertEquals(listOf("Portugal", "England", "Spain"), (0..2).map { row(it).tvCountry.text.toString() })
        assertEquals(View.GONE, row(0).containerLeagues.visibility)
        row(0).btnExpand.performClick()
        waitFor { row(0).containerLeagues.visibility == View.VISIBLE && row(0).rvLeagues.childCount == 2 }
        // Portugal starts with only its first league checked, so its country box is expected in
        // the unknown state (2) while the other two countries stay unchecked.
        assertEquals(listOf(true, false), leagueBoxes())
        assertEquals(listOf(2, 0, 0), (0..2).map { box(it) })

        // Clicking a partial country box checks all of its leagues, and clicking again clears
        // them: box 2 becomes 1, then 0.
        row(0).cbCountry.performClick()
        waitFor { leagueBoxes() == listOf(true, true) }
        assertEquals(1, box(0))
        row(0).cbCountry.performClick()
        waitFor { leagueBoxes() == listOf(false, false) }
        assertEquals(0, box(0))
        row(1).cbCountry.performClick()
        row(0).btnExpand.performClick()
        waitFor { row(0).containerLeagues.visibility == View.GONE }
        // After England is picked and Portugal is collapsed, selected reads 0, 1, 0 in list order.
        assertEquals(listOf(0, 1, 0), adapter.countries.map { it.selected })

        // Confirming saves only the picked leagues and finishes the picker; the saved picks are
        // expected to be exactly ["72"].
        picker.binding.btnConfirm.performClick()
        waitFor { picker.isFinishing }
        assertEquals(listOf("72"), runBlocking { countries.getPickedLeagues() }.map { it.id })
        // Robolectric does not carry results between activities built separately, so the splash is
        // given RESULT_OK by hand and is then expected to open LeagueActivity.
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { splash.isFinishing }
        assertEquals(LeagueActivity::class.java.name, opened(splash))
    }
}
