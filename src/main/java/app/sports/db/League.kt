package app.sports.db

/**
 * A row of the leagues table; countryID is the id of its country.
 */
data class League(
    @JvmField val id: String?,
    @JvmField val countryID: String?,
    @JvmField val leagueID: Long,
    @JvmField val name: String?,
    @JvmField val logo: String?,
    @JvmField val isDefault: Boolean,
)
