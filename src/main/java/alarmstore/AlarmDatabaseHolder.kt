package alarmstore

import com.weldevio.database.database.AlarmDatabase

/** The one alarm database of the process, once AlarmModule has built it. */
object AlarmDatabaseHolder {
    @Volatile
    var database: AlarmDatabase? = null
}
