package com.weldevio.core.data.module.application

import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkManager
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.weldevio.core.data.services.application.ApplicationServiceProvider
import com.weldevio.nativelib.base.NativeLib
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ApplicationModuleProvider {
    fun provideApplicationService(
        retrofit: Retrofit
    ): ApplicationServiceProvider = retrofit.create(ApplicationServiceProvider::class.java)

    /**
     * The base URL is decoded with the private key each time this is built; baseUrl throws if the
     * result is not a valid URL ending in '/'.
     */
    fun provideApplicationServiceRetrofit(
        okHttpClient: OkHttpClient,
        json: Json
    ): Retrofit = Retrofit
        .Builder()
        .baseUrl(NativeLib.decode("fdd95a14519c7faf003a3daa0a4145799baaa2d804c9ab00d1486dbcb9607fd4", NativeLib.privateKey()))
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    fun provideNotificationManager(
        context: Context,
    ): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * getInstance returns the process-wide WorkManager, so every caller shares one work queue.
     */
    fun provideWorkManager(
        context: Context,
    ): WorkManager = WorkManager.getInstance(context)
}
