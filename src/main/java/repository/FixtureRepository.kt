/*
 * Contract for fixture data. fetchFixtures gives the picked leagues' fixtures grouped into date
 * pages, fetchFixture gives one fixture by id, and getPickedLeagues gives the leagues those pages
 * cover.
 */
package repository

import com.fennelor.news.domain.models.DatePage
import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.country.League
import com.fennelor.news.domain.models.fixture.Fixture

interface FixtureRepository {
    /**
     * The fixtures of the picked leagues.
     */
    suspend fun fetchFixtures(): Response<List<DatePage>>

    suspend fun fetchFixture(fixtureId: Long): Response<Fixture>

    suspend fun getPickedLeagues(): List<League>
}
