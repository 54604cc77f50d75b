/*
 * Builds the account manager API as a chain of singletons. The shared OkHttpClient gains a
 * ResolveInterceptor, that client backs a Retrofit whose base URL comes from NativeLib.resolver(),
 * and Retrofit generates the AccountManagerInterface proxy from it. The AccountApi qualifier keeps
 * this client and this Retrofit apart from the unqualified ones.
 */
package com.weldevio.core.data.module.application

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.weldevio.core.data.services.addons.AccountManagerInterface
import com.weldevio.core.thirdparty.resolve.ResolveInterceptor
import com.weldevio.nativelib.base.NativeLib
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AccountManagerModule {
    @Provides
    @Singleton
    fun provideAccountManagerService(@AccountApi retrofit: Retrofit): AccountManagerInterface = retrofit.create(AccountManagerInterface::class.java)

    /**
     * The resolver is read once, when this singleton is first built, and Retrofit throws at that
     * point if the URL's path lacks a trailing slash.
     */
    @Provides
    @Singleton
    @AccountApi
    fun provideAccountManagerRetrofit(
        json: Json,
        @AccountApi okHttpClient: OkHttpClient
    ): Retrofit = Retrofit
        .Builder()
        .baseUrl(NativeLib.resolver())
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * newBuilder shares the base client's connection pool, so only requests sent through this copy
     * pass the ResolveInterceptor.
     */
    @Provides
    @Singleton
    @AccountApi
    fun provideAccountManagerOkHttpClient(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): OkHttpClient = okHttpClient
        .newBuilder()
        .addInterceptor(ResolveInterceptor(context, 1))
        .build()
}
