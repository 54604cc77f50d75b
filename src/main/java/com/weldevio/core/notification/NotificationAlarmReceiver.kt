/*
 * Handles scheduled alarm broadcasts by decoding an AlarmPayload from the intent, then either
 * enqueuing a unique WorkManager job, when the notification id ends in a worker suffix, or showing
 * a notification. The notification path keeps the broadcast open with goAsync and holds a partial
 * wake lock. It loads any large icon on a one-shot background thread, then posts back to the main
 * thread to notify. Either path calls AlarmScheduler's markDelivered on success, then
 * scheduleNextRepeat only for payloads with a daily repeat interval. A notification blocked by a
 * missing permission skips both calls.
 */
package com.weldevio.core.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import coil3.executeBlocking
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import com.weldevio.player.R
import hashing.alarmHash
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Acts only on intents whose action is BROADCAST_ACTION_ALARM and whose EXTRA_PAYLOAD_JSON extra
 * holds a JSON-encoded AlarmPayload.
 */
class NotificationAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        if(intent == null) return
        if (intent.action != BROADCAST_ACTION_ALARM) return

        val json = NotificationJson.json
        // The payload is decoded with the shared NotificationJson configuration; a missing extra
        // returns without doing anything.
        val payload = intent
            .getStringExtra(EXTRA_PAYLOAD_JSON)
            ?.let { json.decodeFromString(AlarmPayload.serializer(), it) }
            ?: return



        // The application context is passed on because, on the notification path, work continues
        // after onReceive returns.
        val appContext = context.applicationContext

        // Ids ending in a worker suffix start that worker instead of showing a notification.
        val workerEnqueued = when {
            // removeSuffix returns the same string when the suffix is absent, so inequality
            // detects it; e.g. "abc-media-worker" enqueues MediaWorker with url "abc" under the
            // unique work name "abc-media-worker".
            payload.notificationId.removeSuffix("-media-worker") != payload.notificationId ->
                enqueueWorker(
                    context = appContext,
                    workerId = payload.notificationId,
                    workerClassName = "com.weldevio.playlist.worker.MediaWorker",
                    input = workDataOf("url" to payload.notificationId.removeSuffix("-media-worker")),
                    tag = payload.notificationId
                )

            // Same test for the EPG suffix, passing EPGWorker the id minus "-epg-worker" as its
            // url input.
            payload.notificationId.removeSuffix("-epg-worker") != payload.notificationId ->
                enqueueWorker(
                    context = appContext,
                    workerId = payload.notificationId,
                    workerClassName = "com.weldevio.playlist.worker.EPGWorker",
                    input = workDataOf("url" to payload.notificationId.removeSuffix("-epg-worker")),
                    tag = payload.notificationId
                )

            else -> false

        }

        // Delivery is marked as soon as the job is enqueued, not when it finishes; false means
        // neither suffix matched or the worker class could not be loaded, so a notification is
        // shown instead.
        if(workerEnqueued) {

            AlarmScheduler(appContext).markDelivered(payload)

            if(payload.repeatingDailyIntervalSeconds != null) {

                AlarmScheduler(appContext).scheduleNextRepeat(payload)
            }

        } else {

            val powerManager = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager

            val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "weldevio:scheduled-notif")
            // A fresh single-thread executor is made for each broadcast, and the task shuts it
            // down after its one run.
            val executor = Executors.newSingleThreadExecutor()
            val mainHandler = Handler(Looper.getMainLooper())

            // The broadcast stays open until the task has posted, so the process is kept alive.
            val pendingResult = goAsync()

            // The 60-second timeout releases the lock on its own if the task never reaches
            // release.
            wakeLock.acquire(60_000L)
            executor.execute(
                DeliverNotificationTask(
                    payload = payload,
                    mainHandler = mainHandler,
                    receiver = this,
                    appContext = appContext,
                    executor = executor,
                    wakeLock = wakeLock,
                    pendingResult = pendingResult,
                )
            )

        }

    }

    /**
     * Owns the executor, wake lock and pending result handed over by onReceive, and ends all three
     * once after the notification attempt.
     */
    private class DeliverNotificationTask(
        private val payload: AlarmPayload,
        private val mainHandler: Handler,
        private val receiver: NotificationAlarmReceiver,
        private val appContext: Context,
        private val executor: ExecutorService,
        private val wakeLock: PowerManager.WakeLock,
        private val pendingResult: PendingResult,
    ) : Runnable {

        override fun run() {

            val bitmap = if (payload.largeIconUrl != null) {
                // allowHardware(false) asks Coil for a software bitmap to hand to the
                // notification; a failed load leaves image null, so the notification is shown
                // without a large icon.
                val request = ImageRequest.Builder(appContext)
                    .data(payload.largeIconUrl)
                    .allowHardware(false)
                    .build()

                appContext.imageLoader.executeBlocking(request).image?.toBitmap()

            } else null

            // Notification and scheduler calls run on the main thread; cleanup runs whether or not
            // delivery succeeded, with finish last so the broadcast stays open until the rest is
            // done.
            mainHandler.post {
                val delivered = receiver.showNotification(appContext, payload, bitmap)
                if (delivered) {
                    AlarmScheduler(appContext).markDelivered(payload)
                    if (payload.repeatingDailyIntervalSeconds != null) {
                        AlarmScheduler(appContext).scheduleNextRepeat(payload)
                    }
                }
                executor.shutdown()
                wakeLock.release()
                pendingResult.finish()
            }
        }
    }

    /**
     * The worker class is looked up by name with reflection, so a class absent from the build
     * yields false rather than a crash. KEEP leaves existing pending or running work with the same
     * unique name in place and drops the new request, yet this still returns true.
     */
    private fun enqueueWorker(
        context: Context,
        workerId: String,
        workerClassName: String,
        input: Data,
        tag: String
    ): Boolean {

        val workerClass = runCatching {
            @Suppress("UNCHECKED_CAST")
            Class.forName(workerClassName) as Class<out ListenableWorker>
        }.getOrNull()

        if(workerClass != null) {
            val request = OneTimeWorkRequest.Builder(workerClass)
                .setInputData(input)
                .addTag(tag)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                workerId,
                ExistingWorkPolicy.KEEP,
                request)

            return true
        }

        return false

    }

    /**
     * Returns true only when notify was called; on Android 13 and later without POST_NOTIFICATIONS
     * it returns false, so the caller neither marks delivery nor reschedules.
     */
    private fun showNotification(
        context: Context,
        payload: AlarmPayload,
        bitmap: Bitmap?
    ): Boolean {

        val channelId = payload.channelId
        val alarmEpochUtcMillis = payload.alarmEpochUtcMillis
        val notificationId = payload.notificationId

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A channel is created, named after its id, only if none exists with this id; an
            // existing channel keeps its settings.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
                        .apply {
                            enableLights(true)
                            enableVibration(true)
                            setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
                        },
                )
            }
        }

        // A resource id of 0 means none was supplied, so the app logo is used.
        val smallIcon = if (payload.smallIconResId == 0) R.drawable.logo else payload.smallIconResId

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(payload.title)
            .setContentText(payload.message)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .apply { if (bitmap != null) setLargeIcon(bitmap) }

        val intentUri = payload.contentIntentUri
        if (intentUri != null) {
            // A malformed URI is swallowed by runCatching, leaving the notification without a tap
            // action.
            runCatching {
                val intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME)
                // The request code XORs alarmHash with a fixed constant and clears the sign bit,
                // giving a non-negative code tied to this alarm; FLAG_UPDATE_CURRENT updates the
                // extras of any existing PendingIntent matching this intent and code.
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        (alarmHash(alarmEpochUtcMillis, notificationId) xor 0x13579BDF) and 0x7FFFFFFF,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    ),
                )
            }
        }

        val notification = builder.build()
        // Folds the epoch's high and low 32 bits together, XORs the id's hashCode and clears the
        // sign bit; e.g. epoch 0 and id "a" give 0 xor 97 = 97. The same epoch and id always give
        // the same number, so a repeated post replaces the earlier notification.
        val notificationNum = ((alarmEpochUtcMillis xor (alarmEpochUtcMillis ushr 32)).toInt()
                xor notificationId.hashCode()) and 0x7FFFFFFF

        val notificationManager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // Notification permission not granted; report it as undelivered.
            return false
        }
        notificationManager.notify(notificationNum, notification)

        return true
    }

    companion object {
        /**
         * Senders must use this action and extra key; onReceive ignores intents with any other
         * action.
         */
        const val BROADCAST_ACTION_ALARM = "com.weldevio.core.action.DELIVER_SCHEDULED_NOTIFICATION"
        const val EXTRA_PAYLOAD_JSON = "com.weldevio.core.notification.EXTRA_ALARM_PAYLOAD_JSON"
    }

}
