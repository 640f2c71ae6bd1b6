/*
 * Implements TvApi by wrapping each ApiChannelsEndpoint call in APICaller, which returns a
 * Response that is either Success or Error. Most methods hand a single request straight to the
 * endpoint. fetchIp chains two requests: it first gets a lookup URL, then queries that URL.
 * fetchResolver decodes a raw response body to text on the IO dispatcher. fetchResolverUrl derives
 * a hash from the caller's IP address and the current time before it sends its request.
 */
package datasource.remote

import android.content.Context
import app.tv.api.TvApi
import com.aovivotudo.mobile.pt.Native
import com.fennelor.news.domain.models.Response
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.domain.models.tv.Event
import com.fennelor.news.domain.models.tv.IP
import com.fennelor.news.domain.models.tv.Resolver
import com.fennelor.news.domain.models.tv.Social
import com.fennelor.news.domain.models.tv.Sponsors
import com.fennelor.news.framework.remote.endpoint.APICaller
import com.fennelor.news.framework.remote.endpoint.ApiChannelsEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.internal.readBomAsCharset
import java.util.Calendar

class ChannelsRemoteDataSourceImpl(private val context: Context, private val  endpoint: ApiChannelsEndpoint) : TvApi {

    override suspend fun fetchIp(): Response<IP> {
        // The lookup URL comes from the endpoint itself. If that first call fails, its Error is
        // returned unchanged and the IP request is never made.
        return when (val ipUrl = APICaller.execute(context) { endpoint.fetchIPUrl() }) {
            is Response.Success -> APICaller.executePlain(context) { endpoint.fetchIP(ipUrl.value) }
            is Response.Error -> ipUrl
        }
    }

    override suspend fun fetchChannels() = APICaller.execute(context) { endpoint.fetchChannels() }
    override suspend fun fetchEvents() = APICaller.execute(context) { endpoint.fetchEvents() }
    override suspend fun fetchSponsors(type: String) = APICaller.execute(context) { endpoint.fetchSponsors(type) }
    override suspend fun fetchSocial() = APICaller.execute(context) { endpoint.fetchSocial() }

    override suspend fun fetchResolver(resolverUrl: String): Response<String> {
        // executePlain yields an unparsed body, so decoding is done below; the read blocks, hence
        // the switch to Dispatchers.IO.
        val response = APICaller.executePlain(context) { endpoint.fetchResolver(resolverUrl) }
        return withContext(Dispatchers.IO) {
            when (response) {
                is Response.Success -> {
                    // use closes the body source after the string is read, even if reading throws.
                    response.value.source().use { source ->
                        // Honour a byte order mark before falling back to the declared charset
                        val charset = source.readBomAsCharset(response.value.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
                        Response.Success(source.readString(charset))
                    }
                }
                is Response.Error -> {
                    // Builds a new Error holding the same error so it fits the String-typed
                    // result.
                    Response.Error(response.error)
                }
            }
        }
    }

    override suspend fun fetchResolverUrl(ipAddress: String, channelId: String): Response<Resolver> {
        return APICaller.execute(context) {
            val native = Native()
            val cal = Calendar.getInstance()
            // The time part is Date.toString text, so calls made in different seconds pass
            // different inputs.
            val hash: String = native.helloLog(ipAddress, cal.getTime().toString(), "")
            endpoint.fetchResolverUrl(hash,channelId)
        }
    }
    
    override suspend fun fetchStreamUrl(channelId: String, channelName: String, resolver: String) =
        APICaller.execute(context) { endpoint.fetchStreamUrl(channelId, channelName, resolver) }
}
