/*
 * Builds an OkHttp client that passes every request through the one given application interceptor.
 */
package networkmodule;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule {
    public static OkHttpClient createOkHttpClient(Interceptor interceptor) {
        return new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }
}
