/*
 * Provides two Trakt service bindings on one host. The TraktApi chain uses the client from
 * TraktNetworkModuleProvider, which carries the header and refresh interceptors, while the
 * TraktAuthApi chain adds only TraktAuthInterceptor to the base client. Callers pick a chain by
 * qualifier when they inject TraktServiceProvider.
 */
package com.weldevio.core.data.module.media

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.weldevio.core.data.module.application.TraktApi
import com.weldevio.core.data.module.application.TraktAuthApi
import com.weldevio.core.data.services.media.TraktServiceProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import traktauth.TraktAuthInterceptor
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TraktModuleProvider {
    @Provides
    @Singleton
    @TraktApi
    fun provideTraktService(
        @TraktApi retrofit: Retrofit
    ): TraktServiceProvider =
        retrofit.create(TraktServiceProvider::class.java)

    /**
     * When the trakt.baseUrl system property is set, it overrides the default host both here and
     * in provideTraktAuthRetrofit, so the two chains target the same host.
     */
    @Provides
    @Singleton
    @TraktApi
    fun provideTraktRetrofit(
        @TraktApi okHttpClient: okhttp3.OkHttpClient,
        json: Json
    ): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(System.getProperty("trakt.baseUrl", "https://api.trakt.tv/"))
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()

    @Provides
    @Singleton
    @TraktAuthApi
    fun provideTraktAuthService(
        @TraktAuthApi retrofit: Retrofit,
    ): TraktServiceProvider =
        retrofit.create(TraktServiceProvider::class.java)

    /**
     * The auth client is built inline rather than bound, so TraktAuthInterceptor applies only to
     * this Retrofit, and the refresh and header interceptors are absent from it.
     */
    @Provides
    @Singleton
    @TraktAuthApi
    fun provideTraktAuthRetrofit(
        baseClient: OkHttpClient,
        json: Json,
    ): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(System.getProperty("trakt.baseUrl", "https://api.trakt.tv/"))
            .client(
                baseClient
                    .newBuilder()
                    .addInterceptor(TraktAuthInterceptor())
                    .build(),
            )
            .addConverterFactory(
                json.asConverterFactory("application/json".toMediaType()),
            )
            .build()
}
