package com.weldevio.playlist.worker

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.player.AppHost
import com.weldevio.stubs.XtreamStub
import database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/** Test support: WorkManager started as on a device, a playlist of the Xtream stand-in, the rows stored. */
object PlaylistWork {

    val context: Context get() = ApplicationProvider.getApplicationContext()

    val database: AppDatabase get() = AppDatabase.getInstance(context)

    fun workManager(): WorkManager = WorkManager.getInstance(context)

    /** Starts the app's process, the Xtream stand-in, and stores a playlist of [username] on it; returns its URL. */
    fun playlist(username: String = "demo", lastUpdate: Long = 0L, isLoading: Boolean = false): String {
        AppHost.start(context as Application)
        val url = XtreamStub.start()
        store(PlayListEntityModel(url, username, "secret", isLoading = isLoading, lastUpdate = lastUpdate))
        return url
    }

    fun store(playlist: PlayListEntityModel) = runBlocking { database.playListDao().insertOrReplace(playlist) }

    fun run(worker: KClass<out ListenableWorker>, url: String, vararg input: Pair<String, Any?>): WorkInfo {
        val request = OneTimeWorkRequest.Builder(worker.java).setInputData(workDataOf("url" to url, *input)).build()
        workManager().enqueue(request)
        return await { workManager().getWorkInfoById(request.id).get()?.takeIf { it.state.isFinished } }
    }

    /** Polls [done] (idling the main looper) until it gives a value, for at most 20 s. */
    fun <T : Any> await(done: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "work not done in time" }
            Thread.sleep(20)
        }
    }

    fun rows(sql: String, vararg args: Any?): List<List<String?>> =
        database.openHelper.readableDatabase.query(sql, args).use { cursor ->
            generateSequence { if (cursor.moveToNext()) (0 until cursor.columnCount).map(cursor::getString) else null }.toList()
        }
}
