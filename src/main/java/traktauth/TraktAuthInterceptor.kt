package traktauth

import okhttp3.Interceptor
import okhttp3.Response

/** Trakt's OAuth calls send JSON bodies and no API headers. */
class TraktAuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Content-Type", "application/json").build())
}
