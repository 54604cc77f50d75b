/*
 * Builds access to the remote HTTP API at a fixed base URL: the Retrofit instance from
 * provideOrionServiceRetrofit is passed to provideOrionService, which returns an implementation of
 * the service interface.
 */
package com.weldevio.core.data.module.stream

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.weldevio.core.data.services.stream.OrionServiceProvider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object OrionModuleProvider {
    fun provideOrionService(retrofit: Retrofit): OrionServiceProvider {
        return retrofit.create(OrionServiceProvider::class.java)
    }

    /**
     * Request and response bodies go through the given Json as application/json, and relative
     * endpoint paths resolve under the base URL.
     */
    fun provideOrionServiceRetrofit(
        okHttpClient: OkHttpClient,
        json: Json,
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://api.orionoid.com/")
            .client(okHttpClient)
            .addConverterFactory(
                json
                    .asConverterFactory(
                        "application/json".toMediaType(),
                    ),
            )
            .build()
}
