/*
 * Declares suspending fetches, each wrapped in Response: an IP record, channel and event lists,
 * social and sponsor data, a Resolver looked up by IP address and channel id, a string fetched
 * from a resolver URL, and a stream URL string requested with channel id, channel name and
 * resolver.
 */
package app.tv.api

import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.domain.models.tv.Event
import com.fennelor.news.domain.models.tv.IP
import com.fennelor.news.domain.models.tv.Resolver
import com.fennelor.news.domain.models.tv.Social
import com.fennelor.news.domain.models.tv.Sponsors

interface TvApi {
	suspend fun fetchIp(): Response<IP>
	suspend fun fetchChannels(): Response<List<Channel>>
	suspend fun fetchEvents(): Response<List<Event>>
	suspend fun fetchResolver(resolverUrl: String): Response<String>
	suspend fun fetchResolverUrl(ipAddress: String, channelId: String): Response<Resolver>
	suspend fun fetchSocial(): Response<Social>
	suspend fun fetchSponsors(type: String): Response<Sponsors>
	suspend fun fetchStreamUrl(channelId: String, channelName: String, resolver: String): Response<String>
}
