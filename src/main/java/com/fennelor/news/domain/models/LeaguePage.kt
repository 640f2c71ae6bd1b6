package com.fennelor.news.domain.models

import com.fennelor.news.domain.models.fixture.Fixture

/**
 * The fixtures of one league on a date page; leagueID matches League.id.
 */
data class LeaguePage(
    val leagueID: String = "",
    val fixtures: List<Fixture> = listOf(),
)
