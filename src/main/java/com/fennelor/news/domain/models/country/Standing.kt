package com.fennelor.news.domain.models.country

import com.fennelor.news.domain.models.fixture.Team

/**
 * One row of a league table.
 */
data class Standing(
    val rank: Int = 0,
    val team: Team = Team(),
    val points: Int = 0,
)
