package app.sports.db

/**
 * A row of the countries table.
 */
data class Country(
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val flag: String?,
)
