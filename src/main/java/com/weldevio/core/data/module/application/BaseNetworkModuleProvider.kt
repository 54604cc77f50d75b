/*
 * Supplies the shared Json and base OkHttpClient that the other modules' Retrofits and derived
 * clients build on.
 */
package com.weldevio.core.data.module.application

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import httpclient.OkHttpClientFactory
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BaseNetworkModuleProvider {
    @Provides
    @Singleton
    fun provideJson(): Json =
        Json {
            // Response fields that the models do not declare are skipped instead of raising a
            // SerializationException.
            ignoreUnknownKeys = true
        }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient =
        OkHttpClientFactory.create()
}
