package com.fennelor.news.domain.models

import java.util.Date

/**
 * The fixtures of one day, grouped by league.
 */
data class DatePage(
    val date: Date,
    val leagues: List<LeaguePage> = listOf(),
)
