/*
 * Event entry that names its channel as a plain string rather than a Channel object.
 */
package com.fennelor.news.domain.models.tv

data class Event(
    val id: Long = 0,
    val event: String = "",
    val channel: String = "",
    val order: String = "",
)
