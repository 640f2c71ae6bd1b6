/*
 * Declares nine suspending calls, each returning its payload inside Response. Only fetchResolver,
 * fetchResolverUrl and fetchStreamUrl take arguments, all strings, and player and channel sponsors
 * are separate calls with the same Sponsors type.
 */
package app.tv.repository

import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.domain.models.tv.Event
import com.fennelor.news.domain.models.tv.IP
import com.fennelor.news.domain.models.tv.Resolver
import com.fennelor.news.domain.models.tv.Social
import com.fennelor.news.domain.models.tv.Sponsors

/**
 * The channels API as the TV tab and the player use it.
 */
interface TvApiContract {
	suspend fun fetchIp(): Response<IP>
	suspend fun fetchPlayerSponsors(): Response<Sponsors>
	suspend fun fetchChannelSponsors(): Response<Sponsors>
	suspend fun fetchChannels(): Response<List<Channel>>
	suspend fun fetchEvents(): Response<List<Event>>
	suspend fun fetchResolver(resolverUrl: String): Response<String>
	suspend fun fetchResolverUrl(ipAddress: String, channelId: String): Response<Resolver>
	suspend fun fetchSocial(): Response<Social>
	suspend fun fetchStreamUrl(channelId: String, channelName: String, resolver: String): Response<String>
}
