/*
 * Adapts a TvApi to TvApiContract, passing each call straight through and returning the api's
 * Response as it comes back. Sponsors are the one difference: the contract has separate player and
 * channel fetches, and both go to fetchSponsors with a fixed type string.
 */
package app.tv.api

import app.tv.repository.TvApiContract
import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.domain.models.tv.Event
import com.fennelor.news.domain.models.tv.IP
import com.fennelor.news.domain.models.tv.Resolver
import com.fennelor.news.domain.models.tv.Social
import com.fennelor.news.domain.models.tv.Sponsors

class TvApiWrapper(val api: TvApi): TvApiContract {

	override suspend fun fetchIp(): Response<IP> {
		return api.fetchIp()
	}

	override suspend fun fetchPlayerSponsors(): Response<Sponsors> {
		// The "player" and "channels" strings are sent as they are; the contract gives callers no
		// way to ask for another sponsor type.
		return api.fetchSponsors("player")
	}

	override suspend fun fetchChannelSponsors(): Response<Sponsors> {
		return api.fetchSponsors("channels")
	}

	override suspend fun fetchChannels(): Response<List<Channel>> {
		return api.fetchChannels()
	}

	override suspend fun fetchEvents(): Response<List<Event>> {
		return api.fetchEvents()
	}

	override suspend fun fetchResolver(resolverUrl: String): Response<String> {
		return api.fetchResolver(resolverUrl)
	}

	override suspend fun fetchResolverUrl(ipAddress: String, channelId: String): Response<Resolver> {
		return api.fetchResolverUrl(ipAddress, channelId)
	}

	override suspend fun fetchSocial(): Response<Social> {
		return api.fetchSocial()
	}

	override suspend fun fetchStreamUrl(channelId: String, channelName: String, resolver: String): Response<String> {
		return api.fetchStreamUrl(channelId, channelName, resolver)
	}
}
