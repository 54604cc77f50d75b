/*
 * Prefetches EPG data for at most the first ten ids of a row. It starts one coroutine per id on
 * the caller's scope, and each calls fetchEpg with the cache, in-flight set, semaphore and refresh
 * flag shared by this object. Network failures go to a snackbar callback bound to the separate
 * scope field.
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
 * Launches one [fetchEpg] per EPG id of the first ten entries of [firstRow],
 * each in its own coroutine on the given scope.
 */
internal class FirstRowEpgPrefetcher(
    private val firstRow: List<String>,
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
     * Returns as soon as the coroutines are launched and does not join them. Their lifetime is
     * tied to launchScope, not to this object.
     */
    suspend fun run(launchScope: CoroutineScope) {
        // take(10) caps the work without failing on short lists. With 25 ids, the first 10 are
        // launched and 15 are skipped; with 4 ids, all 4 run; with an empty list, none run.
        // Repeated ids inside the first ten are each launched.
        firstRow.take(10).forEach { epg ->
            launchScope.launch {
                // Each coroutine gets its own callback object, but all of them share the same
                // lastNetworkSnackbarAt and networkJob. Snackbar timing state is therefore shared
                // across the row and with any other holder of those objects.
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
