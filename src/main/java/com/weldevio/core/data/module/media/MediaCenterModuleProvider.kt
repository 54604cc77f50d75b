/*
 * Holds plain factory functions, not Hilt bindings, for a hand-built media graph. Callers create a
 * Retrofit, turn it into service proxies, and then pass those proxies into MediaCenterRepository
 * or MediaCenterTraktRepository. Nothing here caches a result, so every call builds a new object.
 * Each proxy sends its calls to the base URL of the Retrofit it was given, so the caller must pair
 * each interface with the Retrofit for its host.
 */
package com.weldevio.core.data.module.media

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.weldevio.core.data.repository.application.StoreRepository
import com.weldevio.core.data.repository.media.mediacenter.MediaCenterRepository
import com.weldevio.core.data.repository.media.mediacenter.MediaCenterTraktRepository
import com.weldevio.core.data.services.addons.AccountManagerInterface
import com.weldevio.core.data.services.application.ApplicationServiceProvider
import com.weldevio.core.data.services.media.TheMovieDatabaseCatalogService
import com.weldevio.core.data.services.media.TheMovieDatabaseServiceProvider
import com.weldevio.core.data.services.media.TraktServiceProvider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object MediaCenterModuleProvider {
    fun provideMediaCenterAppService(
        retrofit: Retrofit
    ): TheMovieDatabaseServiceProvider = retrofit.create(TheMovieDatabaseServiceProvider::class.java)

    fun provideMediaCenterAppDiscover(
        retrofit: Retrofit
    ): TheMovieDatabaseCatalogService = retrofit.create(TheMovieDatabaseCatalogService::class.java)

    /**
     * The playback and collection proxies use whichever Retrofit is passed in; nothing here fixes
     * their base URL.
     */
    fun provideMediaCenterAppPlayback(
        retrofit: Retrofit
    ): ApplicationServiceProvider = retrofit.create(ApplicationServiceProvider::class.java)

    fun provideMediaCenterAppCollection(
        retrofit: Retrofit
    ): AccountManagerInterface = retrofit.create(AccountManagerInterface::class.java)

    fun provideMediaTraktService(
        retrofit: Retrofit
    ): TraktServiceProvider =
        retrofit.create(TraktServiceProvider::class.java)

    /**
     * The collection proxy reaches the repository as updater and the store as repository, so the
     * parameter names here differ from the constructor's.
     */
    fun provideMediaCenterAppRepository(
        context: Context,
        base: TheMovieDatabaseServiceProvider,
        discover: TheMovieDatabaseCatalogService,
        playback: ApplicationServiceProvider,
        appCollection: AccountManagerInterface,
        store: StoreRepository,
    ): MediaCenterRepository = MediaCenterRepository(
        context = context,
        base = base,
        discover = discover,
        playback = playback,
        updater = appCollection,
        repository = store,
    )

    /**
     * Expects a TraktServiceProvider such as the one from provideMediaTraktService, and passes the
     * account interface through as accountManager.
     */
    fun provideMediaCenterTraktRepository(
        service: TraktServiceProvider,
        mediaCenterAppCollection: AccountManagerInterface,
    ): MediaCenterTraktRepository = MediaCenterTraktRepository(
        traktProvider = service,
        accountManager = mediaCenterAppCollection,
    )

    /**
     * Both Retrofit builders use the client exactly as given, so any header or auth interceptors
     * must already be on it. The base URL ends in a slash, so relative endpoint paths keep its
     * version segment.
     */
    fun provideMediaCenterAppRetrofit(
        okHttpClient: OkHttpClient,
        json: Json,
    ): Retrofit = Retrofit
        .Builder()
        .baseUrl("https://api.themoviedb.org/3/")
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    fun provideMediaCenterTraktRetrofit(
        okHttpClient: OkHttpClient,
        json: Json,
    ): Retrofit = Retrofit
        .Builder()
        .baseUrl("https://api.trakt.tv/")
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

}
