package alarmmigration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Version 2 adds daily repeats: the repeat interval, null for the one-shot alarms that version 1 held. */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE alarms ADD COLUMN repeatingDailyIntervalSeconds INTEGER")
    }
}
