/*
 * Provides the alarm feature's singletons: a scheduling presenter keyed from NativeLib, an
 * AlarmScheduler bound to the application context, and a Room database whose DAO feeds
 * AlarmRepositoryImpl. Hilt reuses a database already placed in AlarmDatabaseHolder and stores the
 * one it builds there, so the holder and the injected graph refer to the same instance.
 */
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
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AlarmModule {
    /**
     * The API key is the NativeLib private key with a fixed "-notification" suffix appended, built
     * once for the singleton presenter.
     */
    @Provides
    @Singleton
    fun provideAlarmSchedulingPresentation(): AlarmSchedulingPresenter =
        AlarmSchedulingPresenter(
            apiKey = NativeLib.privateKey() + "-notification"
        )

    @Provides
    @Singleton
    fun provideNotificationScheduler(
        @ApplicationContext context: Context,
    ): AlarmScheduler =
        AlarmScheduler(context = context)

    // Reuses the cached database; otherwise builds one under the holder's lock and caches it.
    @Provides
    @Singleton
    fun provideAlarmDatabase(
        @ApplicationContext context: Context,
    ): AlarmDatabase =
        AlarmDatabaseHolder.database ?: synchronized(AlarmDatabaseHolder) {
            // MIGRATION_1_2 upgrades a version 1 file in place; when no migration path exists for
            // the stored version, Room drops every table and recreates the schema, so stored
            // alarms are lost.
            Room.databaseBuilder(
                context.applicationContext,
                AlarmDatabase::class.java,
                "vidora_alarms.db",
            ).addMigrations(MIGRATION_1_2)
                .fallbackToDestructiveMigration(dropAllTables = true)
                .build()
                .also { database -> AlarmDatabaseHolder.database = database }
        }

    @Provides
    @Singleton
    fun provideAlarmDao(
        alarmDatabase: AlarmDatabase,
    ): AlarmDao =
        alarmDatabase.alarmDao()

    @Provides
    @Singleton
    fun provideAlarmRepository(
        alarmDao: AlarmDao,
    ): AlarmRepository =
        AlarmRepositoryImpl(alarmDao = alarmDao)
}
