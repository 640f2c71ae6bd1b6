package com.fennelor.news.domain.models.country

/**
 * One season of a league, as the seasons table stores it; start and end are timestamps.
 */
data class Season(
    val id: String = "",
    val leagueID: String = "",
    val seasonID: Long = -1,
    val start: Long = 0,
    val end: Long = 0,
    val current: Boolean = false,
    val provideStandings: Boolean = false,
)
