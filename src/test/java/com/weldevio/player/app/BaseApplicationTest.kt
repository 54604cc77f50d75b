/*
 * Checks under Robolectric that the application class is BaseApplication and that starting it
 * creates the "weldevio-player" notification channel at high importance, without any AppHost
 * reset.
 */
package com.weldevio.player.app

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun startCreatesTheNotificationChannelNamedByTheNativeKey() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(BaseApplication::class.java, app.javaClass)
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("weldevio-player")
        assertNotNull(channel)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }
}
