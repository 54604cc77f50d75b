package com.weldevio.core.notification

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import com.weldevio.core.data.module.application.AlarmModule
import com.weldevio.player.R
import com.weldevio.stubs.ImagesStub
import com.weldevio.stubs.StubServers
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationAlarmReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
    private val store get() = AlarmModule.provideAlarmDatabase(app).openHelper.writableDatabase
    private lateinit var images: String

    @Before
    fun start() {
        images = ImagesStub.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() = StubServers.stopAll()

    @Test
    fun aPayloadPostsItsNotificationOnItsChannel() {
        val tap = Intent(Intent.ACTION_VIEW, Uri.parse("weldevio://detail/42")).toUri(Intent.URI_INTENT_SCHEME)
        deliver(payload("show-42", 1_700_000_000_000, icon = "${images}images/large-icon.png", uri = tap))

        val posted = awaitNotification()
        assertNotNull(notifications.getNotificationChannel("scheduled"))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("scheduled").importance)
        assertEquals("scheduled", posted.channelId)
        assertEquals("Title show-42", posted.extras.getString("android.title"))
        assertEquals("Message show-42", posted.extras.getString("android.text"))
        assertEquals(R.drawable.logo, posted.smallIcon.resId)
        // the stand-in's image: solid 0xE53935
        assertEquals(0xFFE53935.toInt(), (posted.getLargeIcon().loadDrawable(app) as BitmapDrawable).bitmap.getPixel(8, 8))
        assertEquals(Uri.parse("weldevio://detail/42"), shadowOf(posted.contentIntent).savedIntent.data)
        assertEquals(listOf("/images/large-icon.png"), StubServers.requests("images").map { it.path })
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    private fun awaitNotification(): android.app.Notification {
        val until = System.nanoTime() + 10_000_000_000
        while (System.nanoTime() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            notifications.activeNotifications.firstOrNull()?.let { return it.notification }
            Thread.sleep(20)
        }
        throw AssertionError("no notification posted")
    }

    private fun deliver(payload: String) {
        app.sendBroadcast(
            Intent(NotificationAlarmReceiver.BROADCAST_ACTION_ALARM)
                .setPackage(app.packageName)
                .putExtra(NotificationAlarmReceiver.EXTRA_PAYLOAD_JSON, payload)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun payload(id: String, epoch: Long, repeat: Long? = null, icon: String? = null, uri: String? = null) =
        buildJsonObject {
            put("notificationId", id)
            put("title", "Title $id")
            put("message", "Message $id")
            put("largeIconUrl", icon)
            put("smallIconResId", 0)
            put("channelId", "scheduled")
            put("contentIntentUri", uri)
            put("alarmEpochUtcMillis", epoch)
            put("repeatingDailyIntervalSeconds", repeat)
        }.toString()
}
