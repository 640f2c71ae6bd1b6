/*
 * Joined read result: a nullable country row with its leagues.
 */
package app.sports.db

data class CountryWithLeagues(
    val country: Country?,
    val leagues: List<LeagueWithSeasons>,
)
