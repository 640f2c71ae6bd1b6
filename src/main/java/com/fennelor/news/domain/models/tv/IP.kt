/*
 * Single-field holder for an address string that defaults to empty when not given.
 */
package com.fennelor.news.domain.models.tv

    data class IP(
        val ip_address: String = "",
)
