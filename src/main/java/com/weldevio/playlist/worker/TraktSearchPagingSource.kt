package com.weldevio.playlist.worker

import okhttp3.Interceptor
import okhttp3.Response

/** Sends playlist server requests with the User-Agent the app's players use for playlist streams. */
class TraktSearchPagingSource : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", "Dalvik 2.1.0").build())
}
