/*
 * Fetches the user's playlists through the use case and syncs local state with them, reporting
 * loading, error and result through the view model's state holders. register runs the work in
 * viewModelScope, under the shared mutex and on the IO dispatcher, so concurrent calls run one
 * after another. On success it picks the selected url and refreshes the active playlist when it is
 * stale. It then adds missing playlists, schedules a daily refresh per playlist that needs a
 * network, and deletes local playlists that are not in the fetched list.
 */
package com.weldevio.playlist.viewmodels

import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.weldevio.core.utils.DebugLog
import com.weldevio.playlist.usecase.PlaylistResult
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// region REGISTER PLAYLIST
internal fun PlaylistViewModel.register(){
    viewModelScope.launch {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                registerAndRunAutoUpdateWork()
            }
        }
    }
}

internal suspend fun PlaylistViewModel.registerAndRunAutoUpdateWork() {
    // Clearing both first lets observers tell this run's outcome from a previous one, since
    // registerResult only becomes 1 at the end of a successful run.
    registerResult.value = null
    error.value = null

    DebugLog.log("playlist", "start register playlist")
    isLoading.value = true
    progress.value = 0L
    downloadProgress.value = mutableMapOf()

    when (val r = playlistUseCase.execute()) {
        is PlaylistResult.Failure -> error.value = r.error
        is PlaylistResult.Success -> {
            playlists.value = r.playlists

            // Keeps the current selection when no playlist is active. For example, [A inactive, B
            // active] selects B, while [A inactive] keeps the old url.
            if (playlists.value.isNotEmpty()) {
                val stable = playlists.value.firstOrNull {
                    it.isActive ?: false
                }?.url

                selectedUrl.value = stable ?: selectedUrl.value
            }

            // Unlike the selection above, this falls back to the first playlist, so a list with no
            // active entry still has its first one checked for staleness.
            val activeUrl = (playlists.value.firstOrNull {
                it.isActive ?: false
            } ?: playlists.value.firstOrNull())
                ?.url

            if (activeUrl != null) {
                try {
                    val model = repository.get(activeUrl)
                    if (model != null) {
                        val currentTime = System.currentTimeMillis()
                        // A custom refresh time counts only when it is enabled and positive;
                        // otherwise a fixed fallback in milliseconds applies. For example,
                        // refreshTimeMs 3_600_000 enabled with lastMetaUpdate two hours ago gives
                        // age 7_200_000, so update runs.
                        val effectiveTTL = if (model.enableRefreshTime && model.refreshTimeMs > 0) {
                            model.refreshTimeMs
                        } else {
                            259_200_000L
                        }
                        val age = currentTime - model.lastMetaUpdate
                        if (effectiveTTL >= 1 && age >= effectiveTTL) {
                            DebugLog.log("playlist", "auto refresh playlist $activeUrl (age=${age}ms >= TTL=${effectiveTTL}ms)")
                            repository.update(model, isMain = true)
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only logged, so the scheduling and cleanup below still run.
                    DebugLog.log("playlist", "auto refresh active playlist failed: ${e.message}")
                }
            }

            // Log user's playlists count
            DebugLog.log("playlist", "playlist from user ${playlists.value.size}")

            playlists.value.forEach { pl ->

                val playlistId = "${pl.url}-epg"
                // 1️⃣ Add playlist if not exist
                val existing = repository.get(pl.url)
                // Only playlists missing from the repository are added; existing ones are left as
                // stored.
                if (existing == null) {
                    DebugLog.log("playlist", "add new playlist ${pl.url}")
                    add(pl.url, pl.username, pl.password, pl.type)
                }

                DebugLog.log("playlist", "start check unique work active")

                // Work is enqueued only when no work under this unique name is active. The name is
                // the url plus an epg suffix and is also used as the tag.
                if (!DebugLog.isWorkActive(appContext, playlistId)) {
                    val workManager = WorkManager.getInstance(appContext)
                    workManager.enqueueUniquePeriodicWork(
                        playlistId,
                        ExistingPeriodicWorkPolicy.UPDATE,

                        PeriodicWorkRequestBuilder<
                            PlaylistRefreshWorker
                        >(
                            1,
                            TimeUnit.DAYS
                        )
                            .setInputData(
                                workDataOf(
                                    "url" to pl.url
                                )
                            )
                            .addTag("${pl.url}-epg")
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(
                                        NetworkType.CONNECTED
                                    )
                                    .build()
                            )
                            .build()
                    )
                }
            }

            // 3️⃣ Cleanup old playlists that are NOT in new API
            val newUrls = playlists.value.map { it.url }.toSet()
            // Local playlists whose url is not in the fetched list are deleted, so the repository
            // mirrors the user's current list.
            localPlaylists.value.forEach { pl ->
                if (pl.url !in newUrls) {
                    DebugLog.log("playlist", "Remove old playlist not found in user's list: ${pl.url}")
                    deleteByUrlWithNoSuspend(pl.url)
                }
            }

            registerResult.value = 1
        }
    }
}
// endregion
