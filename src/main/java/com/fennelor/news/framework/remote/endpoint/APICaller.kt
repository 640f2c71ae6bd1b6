/*
 * Runs suspend network calls on Dispatchers.IO and turns each outcome into a Response. execute
 * unpacks the API envelope, while executePlain wraps whatever the call returns. Both send any
 * thrown error to handleNetworkErrors, which maps the exception type to a localized message.
 */
package com.fennelor.news.framework.remote.endpoint

import android.content.Context
import com.fennelor.news.R
import com.fennelor.news.domain.models.Response
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object APICaller {

    internal fun handleNetworkErrors(context: Context, throwable: Throwable): Response.Error {
        return when (throwable) {
            is SocketTimeoutException -> Response.Error(context.getString(R.string.network_error_timed_out))
            is UnknownHostException,
            is IOException -> Response.Error(context.getString(R.string.network_error_internet))
            is HttpException -> Response.Error(
                context.getString(R.string.network_error_http, throwable.code())
            )
            else -> Response.Error(context.getString(R.string.network_error_unknown))
        }
    }

    suspend fun <T> execute(
        context: Context,
        apiCall: suspend () -> API<T>
    ): Response<out T> {
        return withContext(Dispatchers.IO) {
            try {
                val response: API<T> = apiCall.invoke()
                // Only status 1 with a non-null result counts as success; status 0, or status 1
                // with a null result, returns the server's message as the error.
                if (response.status == 1 && response.result != null) {
                    Response.Success(response.result)
                } else {
                    Response.Error(response.message)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                handleNetworkErrors(context, throwable)
            }
        }
    }

    /**
     * Wraps the call's value as Success without checking any envelope, so it suits calls that
     * return bare types.
     */
    suspend fun <T> executePlain(
        context: Context,
        apiCall: suspend () -> T
    ): Response<out T> {
        return withContext(Dispatchers.IO) {
            try {
                Response.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                handleNetworkErrors(context, throwable)
            }
        }
    }
}
