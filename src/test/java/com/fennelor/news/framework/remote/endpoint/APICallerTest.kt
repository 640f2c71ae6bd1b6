/*
 * Robolectric tests of APICaller.execute. It turns the block's API envelope into Success or Error
 * and maps each thrown exception to a localized error text.
 */
package com.fennelor.news.framework.remote.endpoint

import com.fennelor.news.R
import com.fennelor.news.domain.models.Response
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class APICallerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * call returns a fixed envelope and fail throws inside the block, so both paths run through
     * execute.
     */
    private fun call(response: API<String?>) = runBlocking { APICaller.execute(context) { response } }

    private fun fail(throwable: Throwable) = runBlocking { APICaller.execute<String>(context) { throw throwable } }

    @Test
    fun envelopeGivesSuccessOrTheServersMessage() {
        // Success needs a first field of 1 and non-null data; in every other case the Error
        // carries the envelope's message.
        assertEquals(Response.Success("ok"), call(API(1, "", "ok")))
        assertEquals(Response.Error("denied"), call(API(0, "denied", "ok")))
        assertEquals(Response.Error("empty"), call(API(1, "empty", null)))
    }

    @Test
    fun thrownErrorsGiveTheMatchingText() {
        // A timeout gets its own text even though SocketTimeoutException is an IOException, which
        // otherwise gives the no-internet text.
        assertEquals(Response.Error(context.getString(R.string.network_error_timed_out)), fail(SocketTimeoutException()))
        assertEquals(Response.Error(context.getString(R.string.network_error_internet)), fail(UnknownHostException()))
        assertEquals(Response.Error(context.getString(R.string.network_error_internet)), fail(IOException()))
        // An HTTP 503 with an empty body yields the HTTP text formatted with 503.
        val http = HttpException(retrofit2.Response.error<String>(503, "".toResponseBody()))
        assertEquals(Response.Error(context.getString(R.string.network_error_http, 503)), fail(http))
        assertEquals(true, (fail(http) as Response.Error).error.contains("503"))
        // Any other exception falls back to the unknown-error text.
        assertEquals(Response.Error(context.getString(R.string.network_error_unknown)), fail(IllegalStateException()))
    }
}
