package stubs

import com.fennelor.news.domain.models.DatePage
import com.fennelor.news.domain.models.LeaguePage
import com.fennelor.news.domain.models.country.Country
import com.fennelor.news.domain.models.country.Standing
import com.fennelor.news.domain.models.fixture.Fixture
import com.fennelor.news.domain.models.tv.Channel
import com.fennelor.news.domain.models.tv.Event
import com.fennelor.news.domain.models.tv.IP
import com.fennelor.news.domain.models.tv.Resolver
import com.fennelor.news.domain.models.tv.Social
import com.fennelor.news.domain.models.tv.Sponsors
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.imageio.ImageIO

/**
 * Stand-in for the news API and the channels API, which cannot be reached here: a MockWebServer on
 * 127.0.0.1 that answers every endpoint of APIEndpoint and ApiChannelsEndpoint from the data file,
 * after checking each API's Basic credential. start() points the app's settings news.api.url and
 * channels.api.url at it. The images the data names are blank PNGs it serves itself.
 */
class ApiServer(
    var newsCredential: String = basic("CLIENT_ID:CLIENT_SECRET"),
    var channelsCredential: String = basic("API:API_PASSWORD_PLACEHOLDER"),
    private val dataFile: File = File("stubs/server/api-data.json"),
) : Dispatcher() {
    class ServedFixture(val leagueID: String, val live: Boolean = false, val fixture: Fixture)

    class ApiData(
        val countries: List<Country>,
        val standings: Map<String, List<Standing>>,
        val fixtures: List<ServedFixture>,
        val channels: List<Channel>,
        val events: List<Event>,
        val social: Social,
        val sponsors: Map<String, Sponsors>,
        val streams: Map<String, String>,
    )

    private val server = MockWebServer().also { it.dispatcher = this }
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
    private lateinit var data: ApiData
    private val png = Buffer().also { out ->
        val image = BufferedImage(32, 20, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = Color.LIGHT_GRAY; fillRect(0, 0, 32, 20) }
        ImageIO.write(image, "png", out.outputStream())
    }.readByteString()

    fun start(): ApiServer {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val text = dataFile.readText().replace("{base}", url("/"))
        data = moshi.adapter(ApiData::class.java).fromJson(text)!!
        System.setProperty("news.api.url", url("/api/"))
        System.setProperty("channels.api.url", url("/channels/api-v1.php/"))
        return this
    }

    fun stop() = server.shutdown()

    private fun url(path: String) = "http://127.0.0.1:${server.port}$path"

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.pathSegments
        val credential = if (path[0] == "api") newsCredential else channelsCredential
        return when {
            path[0] == "img" -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
            request.getHeader("Authorization") != credential -> MockResponse().setResponseCode(401)
            path[0] == "api" -> news(request, path.drop(1))
            path[0] == "ip" -> json(IP(request.getHeader("Host")!!.substringBefore(":")))
            path[0] == "resolver" -> MockResponse().setBody(resolverText(path[1]))
            path[0] == "channels" -> channels(request)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun news(request: RecordedRequest, path: List<String>): MockResponse {
        if (request.method == "GET") return when {
            path == listOf("countries") -> ok(data.countries)
            path[0] == "countries" -> data.standings["${path[1]}/${path[2]}"]?.let(::ok)
                ?: fail("No standings for league ${path[1]} season ${path[2]}", listOf<Standing>())
            path[1] == "h2h" -> {
                val teams = setOf(path[2].toLong(), path[3].toLong())
                pages(data.fixtures.filter { setOf(it.fixture.teamHome.teamID, it.fixture.teamAway.teamID) == teams }, path.drop(4))
            }
            else -> data.fixtures.find { it.fixture.fixtureID == path[1].toLong() }?.let { ok(it.fixture) }
                ?: fail("No fixture ${path[1]}", Fixture())
        }
        val leagues = form(request)["leagues[]"].orEmpty()
        val picked = data.fixtures.filter { it.leagueID in leagues }
        return when {
            path[1] == "live" -> pages(picked.filter { it.live }, path.drop(2))
            path[1] == "past" -> pages(picked.filter { day(it, path.drop(3)) < path[2] }, path.drop(3))
            path[1] == "future" -> pages(picked.filter { day(it, path.drop(3)) > path[2] }, path.drop(3))
            path[1].matches(Regex("\\d{4}-\\d{2}-\\d{2}")) -> pages(picked.filter { day(it, path.drop(2)) == path[1] }, path.drop(2))
            else -> pages(picked, path.drop(1))
        }
    }

    private fun channels(request: RecordedRequest): MockResponse {
        val form = form(request)
        return when (request.requestUrl!!.queryParameter("func")) {
            "ip" -> ok(url("/ip"))
            "social" -> ok(data.social)
            "channels" -> ok(data.channels)
            "events" -> ok(data.events)
            "sponsors" -> data.sponsors[form["screen"]?.first()]?.let(::ok) ?: fail("No sponsors for this screen", Sponsors())
            "resolver" -> {
                val channel = data.channels.find { it.tag == form["tag"]?.first() }
                when {
                    form["hash"]?.first()?.matches(Regex("[0-9a-f]{64}")) != true -> fail("Invalid hash", Resolver())
                    channel == null -> fail("No such channel", Resolver())
                    else -> ok(Resolver(channel.name, url("/resolver/${channel.tag}")))
                }
            }
            "stream" -> form["resolver"]?.first()?.lines()?.find { it.startsWith("http") }?.let(::ok)
                ?: fail("No stream for this channel", "")
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun resolverText(tag: String): String {
        val channel = data.channels.find { it.tag == tag }
        return "#EXTM3U\n#EXTINF:-1,${channel?.name.orEmpty()}\n" + data.streams[tag]?.let { url("/$it") + "\n" }.orEmpty()
    }

    /**
     * The fixtures grouped by their day in the asked time zone, then by league.
     */
    private fun pages(fixtures: List<ServedFixture>, timezone: List<String>): MockResponse {
        val format = dayFormat(timezone)
        return ok(fixtures.groupBy { format.format(it.fixture.date) }.map { (day, onDay) ->
            DatePage(format.parse(day)!!, onDay.groupBy { it.leagueID }.map { (league, inLeague) -> LeaguePage(league, inLeague.map { it.fixture }) })
        })
    }

    private fun day(fixture: ServedFixture, timezone: List<String>) = dayFormat(timezone).format(fixture.fixture.date)

    private fun dayFormat(timezone: List<String>) =
        SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone(timezone.joinToString("/")) }

    private fun form(request: RecordedRequest): Map<String, List<String>> =
        request.body.readUtf8().split("&").filter { it.contains("=") }
            .map { it.split("=", limit = 2).map { part -> URLDecoder.decode(part, "UTF-8") } }
            .groupBy({ it[0] }, { it[1] })

    private fun ok(result: Any) = envelope(1, "", result)

    private fun fail(message: String, empty: Any) = envelope(0, message, empty)

    private fun envelope(status: Int, message: String, result: Any) = json(mapOf("status" to status, "message" to message, "result" to result))

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(moshi.adapter(Any::class.java).toJson(body))

    companion object {
        fun basic(pair: String) = "Basic " + pair.encodeUtf8().base64()
    }
}
