/*
 * Gives code that Hilt does not inject the singleton AlarmRepository, through EntryPointAccessors
 * on the singleton component.
 */
package com.weldevio.core.notification

import com.weldevio.database.repository.AlarmRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AlarmEntryPoint {
    fun alarmRepository(): AlarmRepository
}
