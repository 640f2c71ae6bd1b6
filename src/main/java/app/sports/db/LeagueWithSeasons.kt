/*
 * Joined read result pairing a nullable league row with its seasons.
 */
package app.sports.db

data class LeagueWithSeasons(
    val league: League?,
    val seasons: List<Season>,
)
