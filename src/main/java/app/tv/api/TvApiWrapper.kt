package app.tv.api

import app.tv.repository.TvApiContract
import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.domain.models.tv.Event
import com.fennelor.news.domain.models.tv.IP
import com.fennelor.news.domain.models.tv.Resolver
import com.fennelor.news.domain.models.tv.Social
import com.fennelor.news.domain.models.tv.Sponsors

/**
 * Adapts TvApi to TvApiContract by plain delegation; only the two sponsor methods add anything,
 * fixing the type argument.
 */
class TvApiWrapper(val api: TvApi): TvApiContract {

	override suspend fun fetchIp(): Response<IP> {
		return api.fetchIp()
	}

	override suspend fun fetchPlayerSponsors(): Response<Sponsors> {
		// The sponsor type is fixed here, so callers cannot request any other set.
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

	override suspend fun fetchResolver(id: String): Response<String> {
		return api.fetchResolver(id)
	}

	override suspend fun fetchResolverUrl(channelId: String, id: String): Response<Resolver> {
		return api.fetchResolverUrl(channelId, id)
	}

	override suspend fun fetchSocial(): Response<Social> {
		return api.fetchSocial()
	}

	override suspend fun fetchStreamUrl(provider: String, channelId: String, token: String): Response<String> {
		return api.fetchStreamUrl(provider, channelId, token)
	}
}
