package app.sports.db

/**
 * A row of the seasons table; leagueID is the id of its league's row.
 */
data class Season(
    @JvmField val id: String?,
    @JvmField val leagueID: String?,
    @JvmField val seasonID: Long,
    @JvmField val start: Long,
    @JvmField val end: Long,
    @JvmField val current: Boolean,
    @JvmField val provideStandings: Boolean,
)
