package com.weldevio.player

import alarmstore.AlarmDatabaseHolder
import android.app.Application
import android.provider.Settings
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import database.AppDatabase
import org.robolectric.Robolectric

/**
 * The device's side of a run under Robolectric. Each test is a new process of the app, so the process-wide
 * singletons that Robolectric does not reset (WorkManager, androidx.startup, Firebase, the app's databases)
 * start afresh; then the content providers that the manifest declares start, as a device starts them.
 */
object AppHost {

    fun start(app: Application) {
        // A device names the app's process after its package when the manifest names none (WorkManager
        // runs work only in that process)
        app.applicationInfo.processName = app.packageName
        // and gives each device an id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60")
        WorkManagerImpl.setDelegate(null)
        clearStatic(WorkManagerImpl::class.java, "sDefaultInstance")
        clearStatic(AppInitializer::class.java, "sInstance")
        clearStatic(AppDatabase::class.java, "instance")
        AlarmDatabaseHolder.database = null
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    private fun clearStatic(owner: Class<*>, field: String) {
        owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}
