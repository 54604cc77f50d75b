/*
 * A Room database over six entity tables (source accounts, plus each playlist's categories, media
 * items, streams and programmes), reached through one instance per process. getInstance builds
 * that instance on first use. Each abstract accessor returns a DAO whose implementation Room
 * generates.
 */
package database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.weldevio.database.dao.app.AddonDaoInterfaces
import com.weldevio.database.dao.playlist.CategoryDaoInterface
import com.weldevio.database.dao.playlist.MediaItemDaoInterface
import com.weldevio.database.dao.playlist.PlayListDaoInterface
import com.weldevio.database.dao.playlist.ProgrammeDaoInterface
import com.weldevio.database.dao.playlist.StreamDaoInterface
import com.weldevio.database.model.app.AddonEntity
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.database.model.playlist.StreamEntityModel

/** The app's own database: the user's source accounts and the playlists with what they hold. */
@Database(
    entities = [
        AddonEntity::class, PlayListEntityModel::class, CategoryEntityModel::class, MediaEntityModel::class,
        StreamEntityModel::class, ProgrammeEntityModel::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun addons(): AddonDaoInterfaces

    abstract fun playListDao(): PlayListDaoInterface

    abstract fun categoryDao(): CategoryDaoInterface

    abstract fun mediaItemDao(): MediaItemDaoInterface

    abstract fun streamDao(): StreamDaoInterface

    abstract fun programmeDao(): ProgrammeDaoInterface

    companion object {
        /**
         * Volatile, so a thread that reads instance outside the lock sees the database another
         * thread built and stored.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The first null check skips the lock once the database exists. The second check, inside
         * synchronized, stops two threads that both saw null from each building a database. The
         * application context is passed so that the instance holds no activity.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app.db")
                    .build()
                    .also { instance = it }
            }
    }
}
