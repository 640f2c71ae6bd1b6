/*
 * Pairs a top and a bottom Sponsor, each defaulting to an empty Sponsor().
 */
package com.fennelor.news.domain.models.tv

data class Sponsors(
    val top: Sponsor = Sponsor(),
    val bottom: Sponsor = Sponsor()
)
