/*
 * Runs a background job that handles one chunk of TMDB id work for a single stored playlist.
 * doWork reads the playlist url and a skip-probe flag from the input data, loads the playlist and
 * the media DAO from Room, and builds a Retrofit client aimed at the playlist url. It then passes
 * these to PlaylistTmdbIdBackfill.runChunk. When the result has room set and shows eligible or
 * selected items, the worker queues another run of itself under the same unique name, so the
 * chunks run in order.
 */
package com.weldevio.playlist.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import database.AppDatabase
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.weldevio.playlist.repository.PlayListRepository
import com.weldevio.playlist.service.PlayListInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.loadTmdbSettings

class PlaylistTmdbBackfillWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    private val context = appContext
    /**
     * Built lazily, so the OkHttp client is created only when doWork first builds the Retrofit
     * instance.
     */
    private val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder().build()
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing url input fails the work, while a url with no stored playlist succeeds with
        // nothing done.
        val originalUrl = inputData.getString(KEY_URL) ?: return@withContext Result.failure()
        val skipTmdbProbe = inputData.getBoolean(KEY_SKIP_TMDB_PROBE, false)
        val db = AppDatabase.getInstance(context.applicationContext)
        val playlistDao = db.playListDao()
        val playlist = playlistDao.get(originalUrl) ?: return@withContext Result.success()
        val mediaDao = db.mediaItemDao()
        val settings = loadTmdbSettings()

        val baseUrl = if (playlist.url.endsWith("/")) playlist.url else "${playlist.url}/"
        val json = Json { ignoreUnknownKeys = true }
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient.value)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(PlayListInterface::class.java)
        val repository = PlayListRepository(api)

        // Concurrency is raised to at least 2, so a setting of 1 becomes 2. The probe runs unless
        // the input flag skips it.
        val progress = PlaylistTmdbIdBackfill.runChunk(
            playlist,
            mediaDao,
            repository,
            settings.concurrency.coerceAtLeast(2),
            8,
            200,
            !skipTmdbProbe,
        )

        if (!progress.room) return@withContext Result.success()

        // Work remains: queue a follow-up run that skips the TMDB probe.
        if (progress.eligibleBefore > 0 || progress.selectedForTmdb > 0) {
            // APPEND chains the follow-up after the work already queued under this name. Passing
            // true makes that run skip the probe.
            enqueue(
                WorkManager.getInstance(context),
                originalUrl,
                ExistingWorkPolicy.APPEND,
                true,
            )
        }

        Result.success()
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_SKIP_TMDB_PROBE = "skip_probe"

        fun enqueue(
            workManager: WorkManager,
            url: String,
            policy: ExistingWorkPolicy,
            skipTmdbProbe: Boolean,
        ) {
            val request = OneTimeWorkRequestBuilder<PlaylistTmdbBackfillWorker>()
                .setInputData(
                    workDataOf(
                        KEY_URL to url,
                        KEY_SKIP_TMDB_PROBE to skipTmdbProbe,
                    ),
                )
                .build()
            // The unique name comes from the url, so each playlist gets its own work chain.
            workManager.enqueueUniqueWork("tmdb_backfill_$url", policy, request)
        }
    }
}
