/*
 * Declares the Retrofit calls for the TV channel service. Most calls hit the base URL with a func
 * query parameter that selects the operation, and they return the API envelope. fetchIP and
 * fetchResolver instead take a full URL through @Url and return an IP or a raw ResponseBody
 * without the envelope.
 */
package com.fennelor.news.framework.remote.endpoint

import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.domain.models.tv.Event
import com.fennelor.news.domain.models.tv.IP
import com.fennelor.news.domain.models.tv.Resolver
import com.fennelor.news.domain.models.tv.Social
import com.fennelor.news.domain.models.tv.Sponsors
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiChannelsEndpoint {

    @GET
    suspend fun fetchIP(
        @Url ipUrl: String
    ): IP

    @GET("?func=ip")
    suspend fun fetchIPUrl(): API<String>

    @GET("?func=social")
    suspend fun fetchSocial(): API<Social>

    @GET("?func=channels")
    suspend fun fetchChannels(): API<List<Channel>>

    @GET("?func=events")
    suspend fun fetchEvents(): API<List<Event>>

    /**
     * ResponseBody leaves the bytes unparsed, so the caller must read it and close it.
     */
    @GET
    suspend fun fetchResolver(
        @Url resolverUrl: String
    ): ResponseBody

    @FormUrlEncoded
    @POST("?func=resolver")
    suspend fun fetchResolverUrl(
        @Field("hash") hash: String,
        @Field("tag") tag: String
    ): API<Resolver>

    @FormUrlEncoded
    @POST("?func=sponsors")
    suspend fun fetchSponsors(
        @Field("screen") screen: String
    ): API<Sponsors>

    /**
     * Posts tag, channel_name and resolver together as form fields; the reply is a string inside
     * the envelope.
     */
    @FormUrlEncoded
    @POST("?func=stream")
    suspend fun fetchStreamUrl(
        @Field("tag") tag: String,
        @Field("channel_name") channelName: String,
        @Field("resolver") resolver: String
    ): API<String>
}
