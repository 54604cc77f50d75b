package com.weldevio.core.data.module.application

import com.weldevio.core.network.trakt.TraktRefreshInterceptor
import okhttp3.OkHttpClient
import traktheaders.TraktHeaderInterceptor

object TraktNetworkModuleProvider {
    /**
     * Application interceptors run in the order added, so headers are set before
     * traktRefreshInterceptor sees the request.
     */
    fun provideTraktOkHttpClient(
        baseClient: OkHttpClient,
        traktRefreshInterceptor: TraktRefreshInterceptor
    ): OkHttpClient = baseClient
        .newBuilder()
        .addInterceptor(TraktHeaderInterceptor())
        .addInterceptor(traktRefreshInterceptor)
        .build()
}
