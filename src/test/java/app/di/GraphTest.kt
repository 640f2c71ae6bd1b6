/*
 * Robolectric tests that run the app's dependency graph against the stub ApiServer. They cover the
 * one database shared by app and graph, the country sync and its pick state, every news and TV
 * endpoint, and how failures turn into texts. Each test instance starts its own server, and stop
 * shuts it down after each test.
 */
package app.di

import com.fennelor.news.R
import com.fennelor.news.domain.models.DatePage
import com.fennelor.news.domain.models.Response
import com.fennelor.news.presenter.ui.FenneLorApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ApiServer
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class GraphTest {
    private val server = ApiServer().start()
    private val app = RuntimeEnvironment.getApplication() as FenneLorApplication
    private val graph = app.generatedComponent() as AppComponent
    private val countries = graph.countryRepositoryImplProvider.get().api
    private val tv = graph.channelsRepositoryImplProvider.get().api

    /**
     * Pins the default zone so date handling in the fetches gives the same results on every
     * machine.
     */
    @Before
    fun setTimeZone() = TimeZone.setDefault(TimeZone.getTimeZone("Europe/Lisbon"))

    @After
    fun stop() = server.stop()

    /**
     * Casts to Success, so a call that returns Error fails the test with ClassCastException.
     */
    private fun <T> value(response: Response<T>) = (response as Response.Success).value

    /**
     * Flattens date pages and their league pages into one set of fixture ids, so order and
     * grouping are ignored.
     */
    private fun ids(response: Response<List<DatePage>?>) =
        value(response)!!.flatMap { page -> page.leagues.flatMap { league -> league.fixtures.map { it.id } } }.toSet()

    @Test
    fun applicationInjectsTheOneDatabase() {
        assertSame(graph.appDatabaseProvider.get(), app.appDatabase)
        assertSame(app.appDatabase.countryDao(), graph.countryDaoProvider.get())
    }

    @Test
    fun countrySyncStoresCountriesAndTellsWhetherLeaguesArePicked() = runBlocking {
        // Nothing is stored yet, so loadCountries gives null. After the fetch it gives true while
        // no league is picked, and false once 72 is saved.
        assertNull(countries.loadCountries())
        assertEquals(listOf("pt", "gb", "es"), value(countries.fetchCountries()).map { it.id })
        val stored = graph.countryDaoProvider.get().getCountriesWithLeagues().first()
        assertEquals(listOf("Portugal", "England", "Spain"), stored.map { it.country!!.name })
        assertEquals(listOf("s39-2023", "s39-2024"), stored[1].leagues.single().seasons.map { it.id })
        assertEquals(true, countries.loadCountries())
        countries.savePickedLeagues(listOf("72"))
        assertEquals(false, countries.loadCountries())
    }

    @Test
    fun newsApiAnswersEachRequest() = runBlocking {
        val standings = value(graph.remoteDataSourceProvider.get().fetchStandings(94, 2024))!!
        assertEquals(listOf("Benfica", "Porto"), standings.map { it.team.name })

        countries.fetchCountries()
        countries.savePickedLeagues(listOf("8"))
        // With only league 8 picked, fetchFixtures returns f1, f2 and f4, all under league 8,
        // although f3 is served to other queries.
        val picked = value(graph.fixtureRepositoryProvider.get().fetchFixtures())
        assertEquals(setOf("f1", "f2", "f4"), ids(Response.Success(picked)))
        assertEquals(setOf("8"), picked.flatMap { it.leagues }.map { it.leagueID }.toSet())

        val remote = graph.fixtureRemoteDataSourceProvider.get()
        val leagues = listOf("8", "72")
        // Each remote call filters by its own arguments. The date query gives f3 alone, and the
        // two page queries split f1 and f2 from f4 by their flag. Adding league 21 to the live
        // query gives f2, and head-to-head for teams 212 and 211 gives f1 and f4.
        assertEquals(setOf("f3"), ids(remote.fetchFixturesByDate("2026-12-20", leagues)))
        assertEquals(setOf("f1", "f2"), ids(remote.fetchFixturesPage(leagues, "2026-12-20", true)))
        assertEquals(setOf("f4"), ids(remote.fetchFixturesPage(leagues, "2026-12-20", false)))
        assertEquals(setOf("f2"), ids(remote.fetchFixturesLive(leagues + "21")))
        assertEquals(setOf("f1", "f4"), ids(remote.fetchH2H(212, 211)))
        val fixture = value(remote.fetchFixture(1001))
        assertEquals(6, fixture.events.size)
        assertEquals(listOf("Trubin", "Otamendi"), fixture.teamHome.lineUp.playing.map { it.name })
    }

    @Test
    fun channelsApiAnswersEachRequest() = runBlocking {
        assertEquals("127.0.0.1", value(tv.fetchIp()).ip_address)
        // Tags arrive in server order, so sport10 follows sport2 rather than sorting as text.
        assertEquals(listOf("sport1", "sport2", "sport10"), value(tv.fetchChannels()).map { it.tag })
        assertEquals(listOf("Benfica - Porto", "Arsenal - Chelsea"), value(tv.fetchEvents()).map { it.event })
        assertEquals("Follow FenneLor", value(tv.fetchSocial()).message)
        assertEquals("Player top", value(tv.fetchPlayerSponsors()).top.name)
        assertEquals("Channels bottom", value(tv.fetchChannelSponsors()).bottom.name)
        // Getting the stream URL takes three calls in order. First the tag at the IP resolves to a
        // name and a resolver URL. Then that URL's text is fetched, and fetchStreamUrl turns tag,
        // name and text into the text's third line.
        val resolver = value(tv.fetchResolverUrl("127.0.0.1", "sport2"))
        assertEquals("Sport 2", resolver.channelName)
        val text = value(tv.fetchResolver(resolver.resolverUrl))
        val stream = value(tv.fetchStreamUrl("sport2", resolver.channelName, text))
        assertEquals(text.lines()[2], stream)
        assertEquals(true, stream.endsWith("/live/sport2.m3u8"))
    }

    @Test
    fun errorsBecomeTheirTexts() = runBlocking {
        // A wrong credential makes the server answer 401, which becomes the HTTP error text with
        // that code.
        server.newsCredential = ApiServer.basic("someone:else")
        assertEquals(Response.Error(app.getString(R.string.network_error_http, 401)), countries.fetchCountries())
        // The server's own message is passed through unchanged.
        assertEquals(Response.Error("No such channel"), tv.fetchResolverUrl("127.0.0.1", "sport99"))
        // With the server stopped no connection can be made, and the call gives the no-internet
        // text.
        server.stop()
        assertEquals(Response.Error(app.getString(R.string.network_error_internet)), tv.fetchChannels())
    }
}
