/*
 * Sets up the app at start-up: registers a high-importance notification channel on Android O and
 * later, turns off Media3 logging, and initializes the memory pool with the application.
 */
package com.weldevio.player.app

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import androidx.media3.common.util.Log
import androidx.media3.common.util.UnstableApi

import com.weldevio.core.memory.MemPool
import com.weldevio.nativelib.base.NativeLib

import dagger.hilt.android.HiltAndroidApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@HiltAndroidApp(Application::class)
class BaseApplication: Hilt_BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        CoroutineScope(Job() + Dispatchers.IO)

        // Notification channels exist only from API 26, so nothing is registered on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same native value serves as both the channel ID and its visible name.
            val channel = NotificationChannel(NativeLib.privateKey(),NativeLib.privateKey(),NotificationManager.IMPORTANCE_HIGH)
            channel.lightColor = Color.RED
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }

        // The opt-in is needed because Media3 marks setLogLevel as unstable API.
        @OptIn(UnstableApi::class)
        Log.setLogLevel(Log.LOG_LEVEL_OFF)

        MemPool.initialize(this)
    }
}
