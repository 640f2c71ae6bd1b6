/*
 * Declares the sports cache operations that DefaultLocalDataSource uses: reads return Flows, while
 * inserts and deletes suspend, and the delete calls take no arguments.
 */
package app.sports.db

import kotlinx.coroutines.flow.Flow

/**
 * The countries, leagues and seasons tables; reads emit again after every write to the tables
 * they read.
 */
abstract class BaseDao {
    abstract fun getCountriesWithLeagues(): Flow<List<CountryWithLeagues>>
    abstract fun getLeaguesWithSeasons(): Flow<List<LeagueWithSeasons>>
    abstract suspend fun insertCountry(country: Country)
    abstract suspend fun insertLeague(league: League)
    abstract suspend fun insertSeasons(seasons: List<Season>)
    abstract suspend fun deleteCountries()
    abstract suspend fun deleteLeagues()
    abstract suspend fun deleteSeasons()
}
