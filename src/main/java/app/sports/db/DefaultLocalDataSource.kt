/*
 * Copies the domain country tree into the sports tables and rebuilds it from them, while picked
 * league ids go through ChannelDao instead. saveCountries replaces all stored rows rather than
 * merging, and getCountries reads a single snapshot.
 */
package app.sports.db

import country.LocalDataSource
import kotlinx.coroutines.flow.first
import personalize.ChannelDao
import com.fennelor.news.domain.models.country.Country as CountryModel
import com.fennelor.news.domain.models.country.League as LeagueModel
import com.fennelor.news.domain.models.country.Season as SeasonModel

class DefaultLocalDataSource(
    private val sportsDao: BaseDao,
    private val personalizeDao: ChannelDao
) : LocalDataSource {
    override suspend fun saveCountries(countries: List<CountryModel>) {
        // Children are deleted before parents: seasons, then leagues, then countries.
        sportsDao.deleteSeasons()
        sportsDao.deleteLeagues()
        sportsDao.deleteCountries()
        for (country in countries) {
            sportsDao.insertCountry(Country(country.id, country.name, country.flag))
            for (league in country.leagues) {
                // A league row stores its country's id as countryID and keeps both its string id
                // and its numeric leagueID.
                sportsDao.insertLeague(League(league.id, country.id, league.leagueID, league.name, league.logo, league.isDefault))
                // Each league's seasons go in one call, and their leagueID is the league's string
                // id, not its numeric leagueID.
                sportsDao.insertSeasons(league.seasons.map {
                    Season(it.id, league.id, it.seasonID, it.start, it.end, it.current, it.provideStandings)
                })
            }
        }
    }

    /**
     * first() takes the current emission and stops collecting; null rows become empty strings,
     * false, or -1 for leagueID.
     */
    override suspend fun getCountries(): List<CountryModel> = sportsDao.getCountriesWithLeagues().first().map { row ->
        CountryModel(
            id = row.country?.id ?: "",
            name = row.country?.name ?: "",
            flag = row.country?.flag ?: "",
            leagues = row.leagues.map { (league, seasons) ->
                LeagueModel(
                    id = league?.id ?: "",
                    leagueID = league?.leagueID ?: -1,
                    name = league?.name ?: "",
                    logo = league?.logo ?: "",
                    isDefault = league?.isDefault ?: false,
                    seasons = seasons.map {
                        // Season ids fall back to empty strings; the numeric and boolean fields
                        // are never null in the row.
                        SeasonModel(it.id ?: "", it.leagueID ?: "", it.seasonID, it.start, it.end, it.current, it.provideStandings)
                    }
                )
            }
        )
    }

    override suspend fun getPickedLeagues(): List<String> = personalizeDao.getPickedLeagues()

    override suspend fun savePickedLeagues(leagueIDs: List<String>) = personalizeDao.savePickedLeagues(leagueIDs)
}
