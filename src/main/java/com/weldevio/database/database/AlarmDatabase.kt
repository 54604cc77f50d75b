package com.weldevio.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.weldevio.database.dao.AlarmDao
import com.weldevio.database.model.AlarmEntity

/** The store of scheduled alarms, apart from the app's database; AlarmModule builds it. */
@Database(entities = [AlarmEntity::class], version = 2, exportSchema = false)
abstract class AlarmDatabase : RoomDatabase() {

    abstract fun alarmDao(): AlarmDao
}
