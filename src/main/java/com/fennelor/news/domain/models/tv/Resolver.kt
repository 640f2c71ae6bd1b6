/*
 * Pairs a channel name with a resolver URL, both empty strings by default.
 */
package com.fennelor.news.domain.models.tv

data class Resolver(
    val channelName: String = "",
    val resolverUrl: String = "",
)
