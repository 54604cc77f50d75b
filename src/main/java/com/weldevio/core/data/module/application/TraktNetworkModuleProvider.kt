/*
 * Derives the TraktApi OkHttpClient from the shared base client. OkHttp runs application
 * interceptors in the order they were added, so TraktHeaderInterceptor sees each request before
 * the injected TraktRefreshInterceptor, and responses pass back through them in reverse.
 */
package com.weldevio.core.data.module.application

import com.weldevio.core.network.trakt.TraktRefreshInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import traktheaders.TraktHeaderInterceptor
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TraktNetworkModuleProvider {
    @Provides
    @Singleton
    @TraktApi
    fun provideTraktOkHttpClient(
        baseClient: OkHttpClient,
        traktRefreshInterceptor: TraktRefreshInterceptor
    ): OkHttpClient = baseClient
        .newBuilder()
        .addInterceptor(TraktHeaderInterceptor())
        .addInterceptor(traktRefreshInterceptor)
        .build()
}
