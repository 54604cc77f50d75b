package com.weldevio.core.data.module.application

import com.weldevio.core.data.services.media.TraktServiceProvider
import com.weldevio.core.data.services.media.TraktTokenStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app's Trakt API and token store for code that Hilt does not inject (EntryPointAccessors), the
 * same singletons that injected code gets.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface TraktEntryPoint {
    @TraktApi
    fun traktService(): TraktServiceProvider

    fun traktTokenStore(): TraktTokenStore
}
