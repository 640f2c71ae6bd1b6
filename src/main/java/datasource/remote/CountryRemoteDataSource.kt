/*
 * Serves the country list and a league's standings for one season by calling the matching
 * APIEndpoint method inside APICaller.execute, which is given the Context and returns the result
 * as a Response.
 */
package datasource.remote

import android.content.Context
import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.country.Country
import com.fennelor.news.domain.models.country.Standing
import com.fennelor.news.framework.remote.endpoint.APICaller
import com.fennelor.news.framework.remote.endpoint.APIEndpoint
import country.CountryDataSource

class CountryRemoteDataSource(
    private val context: Context,
    internal val endpoint: APIEndpoint
) : CountryDataSource {
    override suspend fun fetchCountries(): Response<List<Country>> = APICaller.execute(context) {
        endpoint.countries()
    }
    /**
     * The standings list inside the Response is nullable, so callers must handle a null list.
     */
    override suspend fun fetchStandings(leagueId: Long, season: Long): Response<List<Standing>?> = APICaller.execute(context) {
        endpoint.standings(leagueId, season)
    }
}
