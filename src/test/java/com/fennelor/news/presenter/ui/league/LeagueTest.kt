/*
 * Robolectric end-to-end tests of the league and fixture screens against the stub ApiServer. They
 * cover the fixture list and its ads after the splash, tapping a fixture, and the events and
 * line-ups of a fixture screen. Each test starts its own server, stopped after the test, and
 * builds expected dates and times in the Lisbon zone.
 */
package com.fennelor.news.presenter.ui.league

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.lineup.LineUpFragment
import com.applovin.mediation.ads.MaxAdView
import com.fennelor.news.R
import com.fennelor.news.domain.models.fixture.Fixture
import com.fennelor.news.domain.models.fixture.LineUp
import com.fennelor.news.domain.models.fixture.Player
import com.fennelor.news.domain.models.fixture.Team
import com.fennelor.news.presenter.ui.FenneLorApplication
import com.fennelor.news.presenter.ui.league.fixtures.fixture.FixtureActivity
import com.fennelor.news.presenter.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ApiServer
import testing.rows
import testing.texts
import testing.waitFor
import ui.fixture.events.EventAdapter
import ui.fixture.events.EventFragment
import java.text.DateFormat
import java.util.GregorianCalendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class LeagueTest {
    private val server = ApiServer().start()
    private val app = RuntimeEnvironment.getApplication() as FenneLorApplication

    @Before
    fun setTimeZone() = TimeZone.setDefault(TimeZone.getTimeZone("Europe/Lisbon"))

    @After
    fun stop() = server.stop()

    /**
     * Starts the splash and saves picks 8, 72 and 21 while it is up. It then waits for the splash
     * to finish and starts LeagueActivity with the exact intent the splash launched.
     */
    private fun afterSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().let { splash ->
        runBlocking { (app.generatedComponent() as AppComponent).countryRepositoryImplProvider.get().api.savePickedLeagues(listOf("8", "72", "21")) }
        waitFor { splash.isFinishing }
        Robolectric.buildActivity(LeagueActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }

    /**
     * Opens FixtureActivity with the intent built for a fixture that carries only its id and the
     * two team ids.
     */
    private fun fixtureScreen(id: Long, home: Long, away: Long) = Robolectric.buildActivity(FixtureActivity::class.java,
        FixtureActivity.intent(app, Fixture(fixtureID = id, teamHome = Team(teamID = home), teamAway = Team(teamID = away)))).setup().get()

    /**
     * GregorianCalendar counts months from 0, so 11 is December. day gives the FULL date format
     * and time the SHORT time format.
     */
    private fun day(date: Int) = DateFormat.getDateInstance(DateFormat.FULL).format(GregorianCalendar(2026, 11, date).time)

    private fun time(date: Int, hour: Int, minute: Int = 0) =
        DateFormat.getTimeInstance(DateFormat.SHORT).format(GregorianCalendar(2026, 11, date, hour, minute).time)

    @Test
    fun leagueScreenListsThePickedFixturesInOrderAndLoadsItsAds() {
        val controller = afterSplash()
        val league = controller.get()
        // Waits until fixtures are listed and the TV interstitial exists, since neither is there
        // right after setup.
        waitFor { league.binding.rvFixtures.adapter!!.itemCount > 0 && league.viewModel.tvInterstitial != null }
        // Rows go day header, league header, then fixtures as time, home, score and away. On the
        // 20th the league whose match is at 20:00 comes before the one at 15:00, so league groups
        // within a day do not follow kick-off time.
        assertEquals(listOf(
            day(19), "Primeira Liga", "${time(19, 18)} Benfica 2 - 1 Porto", "${time(19, 20, 30)} Sporting 0 - 0 Braga",
            day(20), "La Liga", "${time(20, 20)} Real Madrid 0 - 0 Barcelona", "Premier League", "${time(20, 15)} Arsenal 1 - 1 Chelsea",
            day(21), "Primeira Liga", "${time(21, 19)} Porto 0 - 0 Benfica",
        ), rows(league.binding.rvFixtures).map { texts(it.itemView) })
        assertTrue(league.binding.adView.getChildAt(0) is MaxAdView)
        assertTrue(league.viewModel.isInterstitialLoaded)
        val ad = league.viewModel.fixtureInterstitial!!
        // recreate rebuilds the activity but keeps its view model, so the same fixture
        // interstitial object survives while the banner is added again.
        val again = controller.recreate().get()
        waitFor { again.binding.adView.childCount == 1 }
        assertSame(ad, again.viewModel.fixtureInterstitial)
    }

    @Test
    fun tappingAFixtureShowsItsAdThenItsScreen() {
        val league = afterSplash().get()
        val list = league.binding.rvFixtures
        // Position 2 is the first fixture row after the day and league headers, and it is fixture
        // 1001.
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { shadowOf(league).peekNextStartedActivity() != null }
        // By the time the fixture screen has been started, the interstitial no longer reports
        // ready.
        assertFalse(league.viewModel.fixtureInterstitial!!.isReady)
        val intent = shadowOf(league).nextStartedActivity
        assertEquals(FixtureActivity::class.java.name, intent.component!!.className)
        // The intent carries fixture 1001 with home team 211 and away team 212; getLongExtra would
        // give 0 for a missing key.
        assertEquals(listOf(1001L, 211L, 212L), listOf(FixtureActivity.FIXTURE_ID, FixtureActivity.HOME_ID, FixtureActivity.AWAY_ID).map { intent.getLongExtra(it, 0) })
    }

    /**
     * Renders each event row as time, side, icon resource name and text. The side is home when the
     * home container is visible, and the icon name comes from the resource id the drawable was
     * created from.
     */
    private fun events(screen: FixtureActivity): List<String> {
        val list = screen.supportFragmentManager.fragments.first { it is EventFragment }.requireView() as RecyclerView
        waitFor { list.adapter!!.itemCount > 0 }
        return rows(list).map { (it as EventAdapter.EventViewHolder).binding }.map {
            val home = it.containerHome.visibility == View.VISIBLE
            val icon = shadowOf((if (home) it.ivEventHome else it.ivEventAway).drawable).createdFromResId
            "${it.tvTime.text} ${if (home) "home" else "away"} ${screen.resources.getResourceEntryName(icon)} " +
                (if (home) it.tvEventHome else it.tvEventAway).text
        }
    }

    @Test
    fun eventsShowLatestFirstOnTheirTeamsSide() {
        // Events appear newest minute first, each on its team's side. Substitutions and goals show
        // a second name on a new line.
        assertEquals(listOf(
            "88' away ic_card_red Pepe", "77' away ic_penalty_missed Taremi", "60' home ic_substitute Neres\nRafa",
            "51' away ic_own_goal Pepe", "34' home ic_goal Di Maria\nAursnes", "20' home ic_card_yellow Otamendi",
        ), events(fixtureScreen(1001, 211, 212)))
        assertEquals(listOf("70' away ic_penalty Palmer", "12' home ic_goal Saka"), events(fixtureScreen(1003, 42, 49)))
    }

    @Test
    fun lineUpsListStartersAndSubstitutesOfTheFixture() {
        val screen = fixtureScreen(1001, 211, 212)
        val view = screen.supportFragmentManager.fragments.first { it is LineUpFragment }.requireView()
        fun players(id: Int) = rows(view.findViewById<RecyclerView>(id)!!).map { texts(it.itemView) }
        waitFor { players(R.id.rvLineUpsHomeMain).isNotEmpty() }
        // Each player row reads as position, number and name, with starters and substitutes of
        // each team in their own lists.
        assertEquals(listOf("G: 1 - Trubin", "D: 30 - Otamendi"), players(R.id.rvLineUpsHomeMain))
        assertEquals(listOf("G: 24 - Soares"), players(R.id.rvLineUpsHomeSubstitute))
        assertEquals(listOf("G: 99 - Costa"), players(R.id.rvLineUpsAwayMain))
        assertEquals(listOf("D: 3 - Pepe"), players(R.id.rvLineUpsAwaySubstitute))

        // Setting the fixture straight on the view model refreshes the lists without a waitFor. A
        // fixture with no away team data leaves the away lists empty.
        screen.viewModel.fixture.value = Fixture(teamHome = Team(lineUp = LineUp(listOf(Player("p9", 9, "Silva", 7, "F")))))
        assertEquals(listOf("F: 7 - Silva"), players(R.id.rvLineUpsHomeMain))
        assertEquals(listOf<String>(), players(R.id.rvLineUpsAwaySubstitute))
    }
}
