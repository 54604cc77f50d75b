package com.weldevio.core.data.module.application

import httpclient.OkHttpClientFactory
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

object BaseNetworkModuleProvider {
    fun provideJson(): Json =
        Json {
            // Response fields the models don't declare are skipped instead of failing
            // deserialization.
            ignoreUnknownKeys = true
        }

    fun provideOkHttpClient(): OkHttpClient =
        OkHttpClientFactory.create()
}
