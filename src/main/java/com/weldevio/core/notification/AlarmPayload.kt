package com.weldevio.core.notification

import kotlinx.serialization.Serializable

/**
 * Travels as a JSON string in the alarm broadcast extra; if the extra is missing, the receiver
 * ignores the broadcast.
 */
@Serializable
internal class AlarmPayload(
    val notificationId: String,
    val title: String,
    val message: String,
    val largeIconUrl: String?,
    val smallIconResId: Int,
    val channelId: String,
    val contentIntentUri: String?,

    /** The alarm's next fire epoch in UTC milliseconds. */
    val alarmEpochUtcMillis: Long,

    /**
     * Non-null only for *daily* repeating alarms — it's the repeat interval in seconds.
     * A non-null value is also the signal that it's a repeat (vs a one-shot) and needs re-scheduling.
     */
    val repeatingDailyIntervalSeconds: Long? = null
)
