/*
 * Channel record with id, tag, name and order; every property has a default, so it can be built
 * with no arguments.
 */
package com.fennelor.news.domain.models.tv

data class Channel(
    val id: Long = 0,
    val tag: String = "",
    val name: String = "",
    val order: String = "",
)
