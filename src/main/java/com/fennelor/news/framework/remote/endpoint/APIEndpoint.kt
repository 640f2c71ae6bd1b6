/*
 * Declares the Retrofit calls for the sports data service: countries, league standings, fixture
 * lists, single fixtures and head-to-head history. Each call returns the API envelope, so its
 * result can be unpacked by APICaller.execute. The fixture list calls post the chosen league IDs
 * as a repeated leagues[] form field and carry the timezone in the path.
 */
package com.fennelor.news.framework.remote.endpoint

import com.fennelor.news.domain.models.DatePage
import com.fennelor.news.domain.models.country.Country
import com.fennelor.news.domain.models.country.Standing
import com.fennelor.news.domain.models.fixture.Fixture
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface APIEndpoint {
    @GET("countries")
    suspend fun countries(): API<List<Country>>

    @GET("countries/{leagueID}/{seasonID}")
    suspend fun standings(
        @Path("leagueID") leagueID: Long,
        @Path("seasonID") seasonID: Long
    ): API<List<Standing>>

    @FormUrlEncoded
    @POST("fixtures/{timezone}")
    suspend fun fixtures(
        @Path("timezone", encoded = true) timezone: String,
        @Field("leagues[]") leagueIDs: List<String>
    ): API<List<DatePage>>

    @FormUrlEncoded
    @POST("fixtures/{date}/{timezone}")
    suspend fun fixturesByDate(
        @Path("date") date: String,
        @Path("timezone", encoded = true) timezone: String,
        @Field("leagues[]") leagueIDs: List<String>
    ): API<List<DatePage>>

    @FormUrlEncoded
    @POST("fixtures/live/{timezone}")
    suspend fun fixturesLive(
        @Path("timezone", encoded = true) timezone: String,
        @Field("leagues[]") leagueIDs: List<String>
    ): API<List<DatePage>>

    /**
     * The past and future variants take the same date, timezone and league fields as
     * fixturesByDate and differ only in their path prefix.
     */
    @FormUrlEncoded
    @POST("fixtures/past/{date}/{timezone}")
    suspend fun fixturesPast(
        @Path("date") date: String,
        @Path("timezone", encoded = true) timezone: String,
        @Field("leagues[]") leagueIDs: List<String>
    ): API<List<DatePage>>

    @FormUrlEncoded
    @POST("fixtures/future/{date}/{timezone}")
    suspend fun fixturesFuture(
        @Path("date") date: String,
        @Path("timezone", encoded = true) timezone: String,
        @Field("leagues[]") leagueIDs: List<String>
    ): API<List<DatePage>>

    @GET("fixtures/{fixtureID}")
    suspend fun fixture(
        @Path("fixtureID") fixtureID: Long
    ): API<Fixture>

    /**
     * Takes both team IDs in order, home then away, and returns date pages like the fixture list
     * calls.
     */
    @GET("fixtures/h2h/{teamHomeID}/{teamAwayID}/{timezone}")
    suspend fun h2h(
        @Path("teamHomeID") teamHomeID: Long,
        @Path("teamAwayID") teamAwayID: Long,
        @Path("timezone", encoded = true) timezone: String
    ): API<List<DatePage>>
}
