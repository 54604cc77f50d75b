/*
 * Drives NotificationAlarmReceiver under Robolectric by sending it alarm broadcasts that carry a
 * JSON payload, then checks the effects it leaves behind. Those effects are a posted notification
 * with its title, text, icons and tap intent, a re-armed RTC_WAKEUP alarm for daily repeats,
 * erased rows in the alarms table, unique WorkManager work for worker ids, and a released wake
 * lock. Before each test, AppHost.start resets the app's process-wide singletons, the image stub
 * starts, and a Coil loader without a disk cache is installed. Helpers build payloads and read or
 * write the alarms table directly. Because several effects only appear after work on other
 * threads, the helpers poll with await.
 */
package com.weldevio.core.notification

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.imageDecoderEnabled
import androidx.work.impl.WorkManagerImpl
import com.weldevio.core.data.module.application.AlarmModule
import com.weldevio.player.R
import com.weldevio.player.AppHost
import com.weldevio.stubs.ImagesStub
import com.weldevio.stubs.StubServers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import java.time.Duration
import java.util.concurrent.CompletableFuture

/** Alarm broadcasts as AlarmManager sends them. */
@RunWith(RobolectricTestRunner::class)
class NotificationAlarmReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each access asks the current application for its NotificationManager; a manager
     * fetched before AppHost.start resets the process would never be reused.
     */
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!
    /**
     * The shadow exposes scheduledAlarms, which is the only way the tests see what the receiver
     * re-armed.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
    /**
     * The same alarm database the receiver uses, so rows seeded here are the ones it keeps or
     * erases.
     */
    private val store get() = AlarmModule.provideAlarmDatabase(app).openHelper.writableDatabase
    /**
     * The image stub's base URL; the `${images}images/...` joins show that it ends with a slash.
     */
    private lateinit var images: String

    @Before
    @OptIn(DelicateCoilApi::class)
    fun start() {
        // Runs first, so WorkManager, the databases and the providers are fresh before anything
        // below touches them.
        AppHost.start(app)
        images = ImagesStub.start()
        // Robolectric's (legacy) graphics decode through BitmapFactory, not ImageDecoder; no disk cache kept
        // from an earlier test (a reused port would give the same image URL)
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(app).imageDecoderEnabled(false).diskCache(null).build())
        // Every test starts with POST_NOTIFICATIONS granted; the permission test takes it away
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() = StubServers.stopAll()

    @Test
    fun aPayloadPostsItsNotificationOnItsChannel() {
        // The tap target travels as an intent: URI string, and the posted content intent must
        // carry the same data URI back.
        val tap = Intent(Intent.ACTION_VIEW, Uri.parse("weldevio://detail/42")).toUri(Intent.URI_INTENT_SCHEME)
        // An epoch of 1 000 ms is long past and the payload has no repeat, so nothing is re-armed.
        deliver(payload("show-42", 1_000, icon = "${images}images/large-icon.png", uri = tap))

        val posted = awaitNotification()
        // The channel comes from the payload's channelId and is created at high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("scheduled").importance)
        assertEquals("scheduled", posted.channelId)
        assertEquals("Title show-42", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Message show-42", posted.extras.getString(Notification.EXTRA_TEXT))
        // The payload sends 0 as smallIconResId, yet the app's logo is expected as the small icon.
        assertEquals(R.drawable.logo, posted.smallIcon.resId)
        // the stand-in's image, solid 0xE53935
        assertEquals(0xFFE53935.toInt(), (posted.getLargeIcon().loadDrawable(app) as BitmapDrawable).bitmap.getPixel(8, 8))
        assertEquals(Uri.parse("weldevio://detail/42"), shadowOf(posted.contentIntent).savedIntent.data)
        // Exactly one request, so the large icon is fetched once and nothing else is loaded.
        assertEquals(listOf("/images/large-icon.png"), StubServers.requests("images").map { it.path })
        // The wake lock taken while the alarm is handled must be released once the notification is
        // up.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun theBroadcastStaysOpenUntilItsNotificationIsPosted() {
        var postedWhenFinished: Int? = null
        // In an ordered broadcast, the final receiver runs only after every receiver has finished,
        // including any pending async result. A count of 0 here would mean the broadcast closed
        // before posting.
        app.sendOrderedBroadcast(
            Intent(NotificationAlarmReceiver.BROADCAST_ACTION_ALARM)
                .setPackage(app.packageName)
                .putExtra(NotificationAlarmReceiver.EXTRA_PAYLOAD_JSON, payload("held", 1_000, icon = "${images}images/large-icon.png")),
            null,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    postedWhenFinished = notifications.activeNotifications.size
                }
            },
            null, Activity.RESULT_OK, null, null,
        )

        // await returns as soon as the final receiver has stored a count.
        await("the broadcast finished") { postedWhenFinished }
        assertEquals(1, postedWhenFinished)
    }

    @Test
    fun aDailyAlarmIsSetAgainAndAOneShotOneIsErased() {
        // A null repeat marks a one-shot row, and 86 400 s marks a daily one.
        storeAlarm("once", null)
        storeAlarm("daily", 86_400)
        // delivered three and a half days late
        val due = System.currentTimeMillis() - Duration.ofHours(84).toMillis()

        deliver(payload("daily", due, repeat = 86_400))
        awaitNotification()
        deliver(payload("once", due))

        // single(): the one-shot delivery sets no alarm, so only the daily one is scheduled.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        assertEquals(due + Duration.ofDays(4).toMillis(), alarm.triggerAtMs)
        @Suppress("DEPRECATION") // ScheduledAlarm has no getter for it
        val next = shadowOf(alarm.operation).savedIntent
        assertEquals(NotificationAlarmReceiver::class.java.name, next.component!!.className)
        assertEquals(NotificationAlarmReceiver.BROADCAST_ACTION_ALARM, next.action)
        val json = Json.parseToJsonElement(next.getStringExtra(NotificationAlarmReceiver.EXTRA_PAYLOAD_JSON)!!).jsonObject
        assertEquals("daily", json["notificationId"]!!.jsonPrimitive.content)
        // The payload's epoch is rewritten to the new trigger time, so the next delivery counts
        // from there.
        assertEquals(alarm.triggerAtMs, json["alarmEpochUtcMillis"]!!.jsonPrimitive.long)
        // The row is erased asynchronously, hence the polling.
        awaitErased("once")
        assertTrue(stored("daily"))
    }

    @Test
    fun aWorkerIdEnqueuesThatPlaylistWorkerAsUniqueWork() {
        val workers = WorkManager.getInstance(app)
        storeAlarm("http://iptv.test/a-media-worker", null)

        deliver(payload("http://iptv.test/a-media-worker", 1_000))
        deliver(payload("http://iptv.test/b-epg-worker", 1_000, repeat = 86_400))

        for ((id, worker, url) in listOf(
            Triple("http://iptv.test/a-media-worker", MEDIA_WORKER, "http://iptv.test/a"),
            Triple("http://iptv.test/b-epg-worker", EPG_WORKER, "http://iptv.test/b"),
        )) {
            // Unique work is named after the id, and exactly one entry is expected per id.
            val work = workers.getWorkInfosForUniqueWork(id).get().single()
            assertEquals(setOf(id, worker), work.tags)
            val specs = (workers as WorkManagerImpl).workDatabase.workSpecDao()
            // The spec is queried on a pool thread rather than on the test thread, which
            // Robolectric runs as the main thread.
            val spec = CompletableFuture.supplyAsync { specs.getWorkSpec(work.id.toString())!! }.get()
            assertEquals(worker, spec.workerClassName)
            assertEquals(url, spec.input.getString("url"))
        }
        // Worker ids post no notification.
        assertTrue(notifications.activeNotifications.isEmpty())
        awaitErased("http://iptv.test/a-media-worker")
        // Only the repeating EPG id is re-armed; the media one was a one-shot and its row is gone.
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun anotherActionOrNoPayloadIsIgnored() {
        storeAlarm("ignored", null)
        // The first broadcast has the right component and payload but the wrong action, and the
        // second has the right action but no payload.
        app.sendBroadcast(
            Intent("com.weldevio.core.action.OTHER")
                .setClassName(app, NotificationAlarmReceiver::class.java.name)
                .putExtra(NotificationAlarmReceiver.EXTRA_PAYLOAD_JSON, payload("ignored", 1_000, repeat = 60))
        )
        app.sendBroadcast(Intent(NotificationAlarmReceiver.BROADCAST_ACTION_ALARM).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        // A null here means no wake lock was ever taken, so the receiver stopped before acquiring
        // one.
        assertNull(ShadowPowerManager.getLatestWakeLock())
        assertTrue(notifications.activeNotifications.isEmpty())
        // The payload asked for a 60 s repeat, yet no alarm may appear.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(stored("ignored"))
    }

    @Test
    fun withoutNotificationPermissionTheAlarmStaysUndelivered() {
        // Undoes the grant made in start for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        storeAlarm("denied", null)

        deliver(payload("denied", 1_000))
        // This id has no stored row and asks for a daily repeat; it must not be re-armed either.
        deliver(payload("denied-daily", 1_000, repeat = 86_400))
        // A released lock marks the end of handling, so the checks below see the final state.
        awaitWakeLockReleased()

        assertTrue(notifications.activeNotifications.isEmpty())
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // The row stays, so the alarm can still be delivered later.
        assertTrue(stored("denied"))
    }

    @Test
    fun aMissingImageOrABrokenTapUriStillPostsTheNotification() {
        // missing.png is expected to fail to load. In the tap URI, i.count=many puts a non-integer
        // value on an int extra, so parsing it fails.
        deliver(payload("plain", 1_000, icon = "${images}images/missing.png", uri = "intent:#Intent;i.count=many;end"))

        val posted = awaitNotification()
        assertEquals("Title plain", posted.extras.getString(Notification.EXTRA_TITLE))
        assertNull(posted.getLargeIcon())
        assertNull(posted.contentIntent)
    }

    /**
     * Idling the main looper runs onReceive; any work it hands to other threads may still be
     * running on return.
     */
    private fun deliver(payload: String) {
        app.sendBroadcast(
            Intent(NotificationAlarmReceiver.BROADCAST_ACTION_ALARM)
                .setPackage(app.packageName)
                .putExtra(NotificationAlarmReceiver.EXTRA_PAYLOAD_JSON, payload)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null arguments go into the JSON as null values. Title and message are derived from the id,
     * so tests can match "Title show-42".
     */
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

    /**
     * Only id and repeat are written; the table supplies the remaining columns.
     */
    private fun storeAlarm(id: String, repeat: Long?) =
        store.execSQL("INSERT INTO alarms (id, repeatingDailyIntervalSeconds) VALUES (?, ?)", arrayOf<Any?>(id, repeat))

    /**
     * True only when exactly one row has this id.
     */
    private fun stored(id: String) =
        store.query("SELECT COUNT(*) FROM alarms WHERE id = ?", arrayOf(id)).use { it.moveToFirst() && it.getInt(0) == 1 }

    /**
     * Takes the first active notification, so the tests that use it expect only one.
     */
    private fun awaitNotification(): Notification = await("a notification") {
        notifications.activeNotifications.firstOrNull()?.notification
    }

    /**
     * Unit serves as the non-null result once the row is gone.
     */
    private fun awaitErased(id: String) = await("$id erased") { if (stored(id)) null else Unit }

    /**
     * getLatestWakeLock is null until a lock is taken, so this waits for a lock that was both
     * taken and released.
     */
    private fun awaitWakeLockReleased() = await("the wake lock released") {
        ShadowPowerManager.getLatestWakeLock()?.takeUnless { it.isHeld }
    }

    /** Polls [check], running what the main thread was handed, until it gives a value (10 s at most). */
    private fun <T : Any> await(what: String, check: () -> T?): T {
        // 10 s expressed in nanoseconds, measured on the monotonic clock.
        val until = System.nanoTime() + 10_000_000_000
        while (System.nanoTime() < until) {
            // Runs main-thread callbacks that background work has posted since the last round.
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            // Gives other threads 20 ms to progress before the next check.
            Thread.sleep(20)
        }
        throw AssertionError("no $what within 10 s")
    }

    private companion object {
        /**
         * Worker classes are named as strings and compared with the work's tags and
         * workerClassName.
         */
        const val MEDIA_WORKER = "com.weldevio.playlist.worker.MediaWorker"
        const val EPG_WORKER = "com.weldevio.playlist.worker.EPGWorker"
    }
}
