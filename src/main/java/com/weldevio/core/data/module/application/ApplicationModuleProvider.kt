/*
 * Provides the application service API plus two Android system handles. The Retrofit uses the
 * shared unqualified OkHttpClient with no extra interceptors and a base URL produced by
 * NativeLib.decode from an encoded constant and the private key; the AppApi qualifier ties this
 * Retrofit to ApplicationServiceProvider.
 */
package com.weldevio.core.data.module.application

import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkManager
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.weldevio.core.data.services.application.ApplicationServiceProvider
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
object ApplicationModuleProvider {
    @Provides
    @Singleton
    fun provideApplicationService(
        @AppApi retrofit: Retrofit
    ): ApplicationServiceProvider = retrofit.create(ApplicationServiceProvider::class.java)

    /**
     * The base URL is decoded once, when this singleton Retrofit is first built, not on each
     * request.
     */
    @Provides
    @Singleton
    @AppApi
    fun provideApplicationServiceRetrofit(
        okHttpClient: OkHttpClient,
        json: Json
    ): Retrofit = Retrofit
        .Builder()
        .baseUrl(NativeLib.decode("fddf62d07d6026b6118391950240824c54927139f4bb6849fdb78b20f00296b0", NativeLib.privateKey()))
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * Not scoped, so each injection calls getSystemService again; if it returns null, the cast
     * throws.
     */
    @Provides
    fun provideNotificationManager(
        @ApplicationContext context: Context,
    ): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Also unscoped; WorkManager.getInstance returns the process-wide instance.
     */
    @Provides
    fun provideWorkManager(
        @ApplicationContext context: Context,
    ): WorkManager = WorkManager.getInstance(context)
}
