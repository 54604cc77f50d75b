package com.weldevio.core.data.module.application

import alarmmigration.MIGRATION_1_2
import alarmscheduling.AlarmSchedulingPresenter
import alarmstore.AlarmDatabaseHolder
import android.content.Context
import androidx.room.Room
import com.weldevio.core.notification.AlarmScheduler
import com.weldevio.database.dao.AlarmDao
import com.weldevio.database.database.AlarmDatabase
import com.weldevio.database.repository.AlarmRepository
import com.weldevio.database.repository.AlarmRepositoryImpl
import com.weldevio.nativelib.base.NativeLib

object AlarmModule {
    fun provideAlarmSchedulingPresentation(): AlarmSchedulingPresenter =
        AlarmSchedulingPresenter(
            apiKey = NativeLib.privateKey() + "-notification"
        )

    fun provideNotificationScheduler(
        context: Context,
    ): AlarmScheduler =
        AlarmScheduler(context = context)

    // Reuses the cached database; otherwise builds one under the holder's lock and caches it.
    fun provideAlarmDatabase(
        context: Context,
    ): AlarmDatabase =
        AlarmDatabaseHolder.database ?: synchronized(AlarmDatabaseHolder) {
            // The application context keeps the cached database from holding an Activity. Version
            // 1 to 2 runs MIGRATION_1_2; any other version change without a migration drops all
            // tables and their stored alarms.
            Room.databaseBuilder(
                context.applicationContext,
                AlarmDatabase::class.java,
                "vidora_alarms.db",
            ).addMigrations(MIGRATION_1_2)
                .fallbackToDestructiveMigration(dropAllTables = true)
                .build()
                .also { database -> AlarmDatabaseHolder.database = database }
        }

    fun provideAlarmDao(
        alarmDatabase: AlarmDatabase,
    ): AlarmDao =
        alarmDatabase.alarmDao()

    fun provideAlarmRepository(
        alarmDao: AlarmDao,
    ): AlarmRepository =
        AlarmRepositoryImpl(alarmDao = alarmDao)
}
