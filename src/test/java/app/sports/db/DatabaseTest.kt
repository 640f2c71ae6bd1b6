/*
 * Robolectric tests of the Room AppDatabase opened through SQLCipher's SupportFactory. They cover
 * countries, leagues and seasons stored and read back as relations, relation lookups over more
 * than 999 parents, and the league picks. Each test instance builds its own database, and close
 * releases it after each test.
 */
package app.sports.db

import androidx.room.RoomDatabase
import com.fennelor.news.framework.local.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Destructive fallback lets Room drop and recreate the tables when the schema version has no
     * migration, instead of failing to open.
     */
    private val database = RoomDatabase.Builder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "fennelor.db")
        .fallbackToDestructiveMigration()
        .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes("DATABASE_PASSPHRASE_PLACEHOLDER".toCharArray())))
        .build()
    private val dao = database.countryDao()

    @After
    fun close() = database.close()

    private fun league(id: String, country: String) = League(id, country, id.hashCode().toLong(), "League $id", "$id.png", id.endsWith("1"))
    private fun season(id: String, league: String) = Season(id, league, 2024, 1, 2, true, false)

    @Test
    fun storesAndReadsCountriesWithTheirLeaguesAndSeasons() = runBlocking {
        // produceIn turns the flow into a channel, so each receive takes the next emission: first
        // the empty table, then Portugal once it is inserted.
        val updates = dao.getCountriesWithLeagues().produceIn(this)
        assertEquals(listOf<CountryWithLeagues>(), updates.receive())
        dao.insertCountry(Country("pt", "Portugal", "pt.png"))
        assertEquals(listOf(CountryWithLeagues(Country("pt", "Portugal", "pt.png"), listOf())), updates.receive())
        updates.cancel()

        dao.insertCountry(Country("es", "Spain", "es.png"))
        // A second insert with id pt replaces the first row, so the read shows flag.png.
        dao.insertCountry(Country("pt", "Portugal", "flag.png"))
        dao.insertLeague(league("l1", "pt"))
        dao.insertLeague(league("l2", "pt"))
        dao.insertSeasons(listOf(season("s1", "l1"), season("s2", "l1"), season("s3", "l2")))
        val countries = dao.getCountriesWithLeagues().first().associateBy { it.country!!.id }
        assertEquals(listOf<LeagueWithSeasons>(), countries["es"]!!.leagues)
        assertEquals(Country("pt", "Portugal", "flag.png"), countries["pt"]!!.country)
        val expected = listOf(
            LeagueWithSeasons(league("l1", "pt"), listOf(season("s1", "l1"), season("s2", "l1"))),
            LeagueWithSeasons(league("l2", "pt"), listOf(season("s3", "l2"))),
        )
        // Both lists are sorted by id before comparing, because the relation's own order is not
        // part of what is checked.
        assertEquals(expected, countries["pt"]!!.leagues.sortedBy { it.league!!.id })
        assertEquals(expected, dao.getLeaguesWithSeasons().first().sortedBy { it.league!!.id })

        // Tables are cleared child first: seasons, then leagues, then countries. Each read
        // confirms that its part is empty.
        dao.deleteSeasons()
        assertEquals(listOf<Season>(), dao.getLeaguesWithSeasons().first().flatMap { it.seasons })
        dao.deleteLeagues()
        assertEquals(listOf<LeagueWithSeasons>(), dao.getLeaguesWithSeasons().first())
        dao.deleteCountries()
        assertEquals(listOf<CountryWithLeagues>(), dao.getCountriesWithLeagues().first())
    }

    @Test
    fun lookupsOfMoreThan999KeysAttachEveryChild() = runBlocking {
        // 1200 parents exceed 999, SQLite's long-standing default cap on bound parameters per
        // statement. The test checks that relation lookups over that many keys still give every
        // parent its own child.
        for (i in 0 until 1200) {
            dao.insertCountry(Country("c$i", "Country $i", ""))
            dao.insertLeague(league("l$i", "c$i"))
        }
        dao.insertSeasons((0 until 1200).map { season("s$it", "l$it") })
        val countries = dao.getCountriesWithLeagues().first()
        assertEquals(1200, countries.size)
        countries.forEach {
            // drop(1) strips the c prefix, so country c17 must hold exactly l17, whose only season
            // is s17.
            val number = it.country!!.id!!.drop(1)
            assertEquals(listOf("l$number"), it.leagues.map { league -> league.league!!.id })
            assertEquals(listOf("s$number"), it.leagues.single().seasons.map { season -> season.id })
        }
        dao.getLeaguesWithSeasons().first().forEach {
            assertEquals(listOf("s" + it.league!!.id!!.drop(1)), it.seasons.map { season -> season.id })
        }
    }

    @Test
    fun picksOfLeaguesAreSavedAndReplaced() = runBlocking {
        val picks = database.personalizeDao()
        assertEquals(listOf<String>(), picks.getPickedLeagues())
        picks.savePickedLeagues(listOf("l1", "l2"))
        // The comparison uses a set, since the read does not promise row order.
        assertEquals(setOf("l1", "l2"), picks.getPickedLeagues().toSet())
        picks.savePickedLeagues(listOf("l3"))
        // Saving l3 leaves only l3, because each save replaces the whole pick.
        assertEquals(listOf("l3"), picks.getPickedLeagues())
    }
}
