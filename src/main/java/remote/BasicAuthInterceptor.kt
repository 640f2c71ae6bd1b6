/*
 * Copies each request with its Authorization header set to the credential, replacing any value
 * already there, and sends the copy on.
 */
package remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the credential ("Basic ..." ) as the Authorization header of every request.
 */
class BasicAuthInterceptor(private val credential: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", credential).build())
}
