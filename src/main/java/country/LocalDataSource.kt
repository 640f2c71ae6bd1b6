/*
 * Picked ids are League.id strings. An empty list means no pick, which the repository then treats
 * as choosing the defaults.
 */
package country

import com.fennelor.news.domain.models.country.Country

/**
 * The stored countries with their leagues and seasons, and the ids of the picked leagues.
 */
interface LocalDataSource {
    suspend fun saveCountries(countries: List<Country>)
    suspend fun getCountries(): List<Country>
    suspend fun getPickedLeagues(): List<String>
    suspend fun savePickedLeagues(leagueIDs: List<String>)
}
