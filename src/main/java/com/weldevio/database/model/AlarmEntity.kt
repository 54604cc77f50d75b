package com.weldevio.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A scheduled alarm, keyed by its notification id. A one-shot alarm (no repeat interval) is erased once
 * it is delivered; a daily one stays.
 */
@Entity(tableName = "alarms")
data class AlarmEntity(
    @PrimaryKey
    val id: String,
    val repeatingDailyIntervalSeconds: Long? = null,
)
