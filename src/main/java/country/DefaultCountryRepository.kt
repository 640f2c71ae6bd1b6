/*
 * Joins the remote country source with local storage. Successful downloads are cached, reads come
 * from the cache, and picked league ids mark each league's selection.
 */
package country

import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.country.Country
import com.fennelor.news.domain.models.country.League
import repository.CountryRepository

class DefaultCountryRepository(
    private val local: LocalDataSource,
    private val remote: CountryDataSource
) : CountryRepository {
    override suspend fun fetchCountries(): Response<List<Country>> {
        val response = remote.fetchCountries()
        // Only a success is cached; an error is returned as is and leaves the stored countries
        // untouched.
        if (response is Response.Success) {
            local.saveCountries(response.value)
        }
        return response
    }

    override suspend fun loadCountries(): Boolean? {
        // null: nothing stored; true: stored, but no pick yet; false: a pick exists.
        // SplashViewModel.countries uses the same meaning.
        if (local.getCountries().isEmpty()) return null
        return local.getPickedLeagues().isEmpty()
    }

    override suspend fun getCountries(): List<Country> {
        val picked = local.getPickedLeagues()
        return local.getCountries().onEach { country ->
            country.leagues.forEach { it.selected = if (picked.isEmpty()) it.isDefault else it.id in picked }
            country.updateState()
        }
    }

    override suspend fun getPickedLeagues(): List<League> {
        val picked = local.getPickedLeagues()
        // Results follow stored country order, not pick order, and picked ids missing from storage
        // are dropped.
        return local.getCountries().flatMap { it.leagues }.filter { it.id in picked }
    }

    override suspend fun savePickedLeagues(leagueIDs: List<String>) = local.savePickedLeagues(leagueIDs)
}
