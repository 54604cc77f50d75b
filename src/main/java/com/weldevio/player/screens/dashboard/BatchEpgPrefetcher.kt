/*
 * Prefetches EPG data for a list of ids by starting one coroutine per id on the caller's scope.
 * Each coroutine calls fetchEpg with the same cache, in-flight set, semaphore and refresh flag
 * held by this object. Network failures go to a snackbar callback that runs on the separate scope
 * field rather than on launchScope.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.material3.SnackbarHostState
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.EpgEntry
import unnamed.JobDelegate
import unnamed.NetworkSnackbarCallback
import unnamed.PrefetchSemaphore
import unnamed.ProgrammeMaps
import unnamed.SnackbarTimeState

/**
 * Launches one [fetchEpg] per EPG id in [batch], each in its own coroutine
 * on the given scope.
 */
internal class BatchEpgPrefetcher(
    private val batch: List<String>,
    private val vm: PlaylistController,
    private val playlist: PlayListEntityModel,
    private val epgCache: MutableMap<String, EpgEntry?>,
    private val programmeMaps: ProgrammeMaps,
    private val epgInFlight: MutableSet<String>,
    private val epgPrefetchSemaphore: PrefetchSemaphore,
    private val forceRefresh: Boolean,
    private val scope: CoroutineScope,
    private val lastNetworkSnackbarAt: SnackbarTimeState,
    private val networkJob: JobDelegate,
    private val snackBarHostState: SnackbarHostState,
    private val networkErrorMessage: String
) {
    /**
     * Returns once every coroutine has been launched, without waiting for any fetch to finish.
     * Completion and cancellation follow launchScope, so a caller that needs the results must wait
     * on that scope's jobs.
     */
    suspend fun run(launchScope: CoroutineScope) {
        // Ids are handled in list order. An empty batch launches nothing, and a repeated id gets
        // its own coroutine because nothing here removes duplicates.
        batch.forEach { epg ->
            launchScope.launch {
                // A new NetworkSnackbarCallback is built for each id, but every one shares
                // lastNetworkSnackbarAt and networkJob, so snackbar timing state is common to the
                // whole batch. playlist.url is read when the coroutine body runs.
                fetchEpg(
                    vm = vm,
                    serverUrl = playlist.url,
                    epgId = epg,
                    epgCache = epgCache,
                    programmeMaps = programmeMaps,
                    epgInFlight = epgInFlight,
                    epgPrefetchSemaphore = epgPrefetchSemaphore,
                    forceRefresh = forceRefresh,
                    onNetworkFailure = NetworkSnackbarCallback(
                        scope = scope,
                        lastNetworkSnackbarAt = lastNetworkSnackbarAt,
                        networkJob = networkJob,
                        snackbarHostState = snackBarHostState,
                        networkErrorMessage = networkErrorMessage,
                    )
                )
            }
        }
    }
}
