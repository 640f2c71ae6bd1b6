/*
 * selected is derived from the league flags by updateState, so it is stale until updateState is
 * called again.
 */
package com.fennelor.news.domain.models.country

/**
 * selected is 0 when no league is picked, 1 when all are, any other value when some are.
 */
data class Country(
    val id: String = "",
    val name: String = "",
    val flag: String = "",
    val leagues: List<League> = listOf(),
) {
    var selected: Int = 0

    fun updateState() {
        val picked = leagues.count { it.selected }
        selected = when (picked) {
            // With no leagues, 0 matches first, so the result is 0, not 1.
            0 -> 0
            leagues.size -> 1
            else -> 2
        }
    }
}
