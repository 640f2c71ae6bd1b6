/*
 * Holds a message plus five per-network strings, each defaulting to empty so any of them can be
 * left out.
 */
package com.fennelor.news.domain.models.tv

    data class Social(
        val message: String = "",
        val facebook: String = "",
        val instagram: String = "",
        val twitter: String = "",
        val youtube: String = "",
        val telegram: String = "",
)
