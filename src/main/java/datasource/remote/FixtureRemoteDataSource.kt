/*
 * Fetches single fixtures, head-to-head pages and live, dated, paged or id-filtered fixture lists
 * from APIEndpoint. Each call runs inside APICaller.execute with the Context, so every result
 * comes back as a Response. Every request except the single-fixture lookup also sends the device's
 * default time zone ID, which is read fresh on each call.
 */
package datasource.remote

import android.content.Context
import com.fennelor.news.domain.models.DatePage
import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.fixture.Fixture
import com.fennelor.news.framework.remote.endpoint.APICaller
import com.fennelor.news.framework.remote.endpoint.APIEndpoint
import fixture.FixtureDataSource
import java.util.TimeZone

class FixtureRemoteDataSource(
    private val context: Context,
    private val endpoint: APIEndpoint
) : FixtureDataSource {
    override suspend fun fetchFixture(fixtureId: Long): Response<Fixture> = APICaller.execute(context) {
        endpoint.fixture(fixtureId)
    }

    override suspend fun fetchH2H(firstTeamId: Long, secondTeamId: Long): Response<List<DatePage>?> = APICaller.execute(context) {
        endpoint.h2h(firstTeamId, secondTeamId, TimeZone.getDefault().id)
    }

    /**
     * The return type here and in the methods below is inferred from what APICaller.execute
     * returns for the endpoint call.
     */
    override suspend fun fetchFixtures(ids: List<String>) = APICaller.execute(context) {
        endpoint.fixtures(TimeZone.getDefault().id, ids)
    }

    /**
     * The past flag picks the endpoint: true calls fixturesPast and false calls fixturesFuture,
     * both with the same date, time zone and ids.
     */
    override suspend fun fetchFixturesPage(ids: List<String>, date: String, past: Boolean) = APICaller.execute(context) {
        if (past) endpoint.fixturesPast(date, TimeZone.getDefault().id, ids) else endpoint.fixturesFuture(date, TimeZone.getDefault().id, ids)
    }

    override suspend fun fetchFixturesByDate(date: String, ids: List<String>) = APICaller.execute(context) {
        endpoint.fixturesByDate(date, TimeZone.getDefault().id, ids)
    }

    override suspend fun fetchFixturesLive(ids: List<String>) = APICaller.execute(context) {
        endpoint.fixturesLive(TimeZone.getDefault().id, ids)
    }
}
