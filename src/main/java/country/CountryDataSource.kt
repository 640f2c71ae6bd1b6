/*
 * Remote contract for countries with their leagues, and for one league's standings in one season;
 * standings may succeed with a null list.
 */
package country

import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.country.Country
import com.fennelor.news.domain.models.country.Standing

interface CountryDataSource {
    suspend fun fetchCountries(): Response<List<Country>>
    suspend fun fetchStandings(leagueId: Long, season: Long): Response<List<Standing>?>
}
