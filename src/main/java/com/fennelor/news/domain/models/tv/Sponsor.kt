/*
 * Describes one sponsor; every field has a default, so Sponsor() builds an empty entry.
 */
package com.fennelor.news.domain.models.tv

data class Sponsor(
    val id: Long = 0L,
    val name: String = "",
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
)
