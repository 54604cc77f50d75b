/*
 * Plain factories, outside Hilt, that build a TMDB Retrofit and create the two TMDB service
 * proxies from it; each call returns a new object.
 */
package com.weldevio.core.data.module.media

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.weldevio.core.data.services.media.TheMovieDatabaseCatalogService
import com.weldevio.core.data.services.media.TheMovieDatabaseServiceProvider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object TheMovieDatabaseModuleProvider {
    fun provideTheMovieDatabaseService(
        retrofit: Retrofit
    ): TheMovieDatabaseServiceProvider = retrofit.create(TheMovieDatabaseServiceProvider::class.java)

    fun provideTheMovieDatabaseCatalog(
        retrofit: Retrofit
    ): TheMovieDatabaseCatalogService = retrofit.create(TheMovieDatabaseCatalogService::class.java)

    /**
     * When a tmdb.baseUrl system property is set, it replaces the hard-coded base URL; otherwise
     * the default is used. A replacement must also end in a slash, or Retrofit throws.
     */
    fun provideTheMovieDatabaseRetrofit(
        okHttpClient: OkHttpClient,
        json: Json,
    ): Retrofit = Retrofit
        .Builder()
        .baseUrl(System.getProperty("tmdb.baseUrl", "https://api.themoviedb.org/3/"))
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
}
