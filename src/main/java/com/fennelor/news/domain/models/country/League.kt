/*
 * Because selected sits outside the constructor, equals, hashCode and copy ignore it.
 */
package com.fennelor.news.domain.models.country

data class League(
    val id: String = "",
    val leagueID: Long = -1,
    val name: String = "",
    val logo: String = "",
    val isDefault: Boolean = false,
    val seasons: List<Season> = listOf(),
) {
    var selected: Boolean = false
}
