/*
 * Contract for the stored countries and league picks. fetchCountries refreshes the store, and
 * loadCountries and getCountries read it. getPickedLeagues and savePickedLeagues read and write
 * the user's pick, which decides both what loadCountries answers and which leagues getCountries
 * marks selected.
 */
package repository

import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.country.Country
import com.fennelor.news.domain.models.country.League

interface CountryRepository {
    /**
     * Fetches the countries and, on success, stores them in place of the old ones.
     */
    suspend fun fetchCountries(): Response<List<Country>>

    /**
     * true while no league is picked, false once one is, null when no country is stored.
     */
    suspend fun loadCountries(): Boolean?

    /**
     * The stored countries; each league is selected when picked, or when it is a default league
     * and nothing is picked yet.
     */
    suspend fun getCountries(): List<Country>

    suspend fun getPickedLeagues(): List<League>

    suspend fun savePickedLeagues(leagueIDs: List<String>)
}
