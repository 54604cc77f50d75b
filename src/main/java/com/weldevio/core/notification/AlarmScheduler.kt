package com.weldevio.core.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import hashing.alarmHash
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sets the alarms that NotificationAlarmReceiver delivers and records their delivery in the alarm store.
 */
class AlarmScheduler(private val context: Context) {

    /** A delivered one-shot alarm leaves the store; a daily one stays for its next time. */
    internal fun markDelivered(payload: AlarmPayload) {
        if (payload.repeatingDailyIntervalSeconds != null) return
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch { eraseOneShotAlarm(appContext, payload.notificationId) }
    }

    /** Sets the alarm again at its first repeat time after now. */
    internal fun scheduleNextRepeat(payload: AlarmPayload) {
        val interval = (payload.repeatingDailyIntervalSeconds ?: return) * 1000
        var next = payload.alarmEpochUtcMillis + interval
        val now = System.currentTimeMillis()
        if (next <= now) next += ((now - next) / interval + 1) * interval

        val nextPayload = AlarmPayload(
            notificationId = payload.notificationId,
            title = payload.title,
            message = payload.message,
            largeIconUrl = payload.largeIconUrl,
            smallIconResId = payload.smallIconResId,
            channelId = payload.channelId,
            contentIntentUri = payload.contentIntentUri,
            alarmEpochUtcMillis = next,
            repeatingDailyIntervalSeconds = payload.repeatingDailyIntervalSeconds,
        )
        val intent = Intent(context, NotificationAlarmReceiver::class.java)
            .setAction(NotificationAlarmReceiver.BROADCAST_ACTION_ALARM)
            .putExtra(
                NotificationAlarmReceiver.EXTRA_PAYLOAD_JSON,
                NotificationJson.json.encodeToString(AlarmPayload.serializer(), nextPayload),
            )
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            alarmHash(next, payload.notificationId),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pendingIntent)
    }
}
