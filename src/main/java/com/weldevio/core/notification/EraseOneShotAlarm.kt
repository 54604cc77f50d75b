/*
 * Deletes the stored alarm entity with the given id through the alarm repository from the Hilt
 * application entry point.
 */
package com.weldevio.core.notification

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

internal suspend fun eraseOneShotAlarm(context: Context, alarmEntityId: String) =
    EntryPointAccessors
        .fromApplication(context, AlarmEntryPoint::class.java)
        .alarmRepository()
        .deleteById(alarmEntityId)
