/*
 * Starts one concurrent EPG fetch per stale key as a child coroutine of the receiver scope. All
 * fetches share the same cache, programme maps, in-flight set and prefetch semaphore, and each
 * gets a network-error action built from the snackbar arguments.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.material3.SnackbarHostState
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.EpgData
import unnamed.JobDelegate
import unnamed.LastNetworkSnackbarAtDelegate
import unnamed.NetworkErrorAction
import unnamed.PrefetchSemaphore
import unnamed.ProgrammeMapCache

/**
 * Returns once every launch is queued and does not wait for the fetches. The receiver scope owns
 * them, while the separate scope argument is only handed to the error action.
 */
private suspend fun CoroutineScope.launchEpgRefreshes(
    staleKeys: List<String>,
    vm: PlaylistController,
    playlist: PlayListEntityModel,
    epgCache: MutableMap<String, EpgData>,
    programmeMaps: ProgrammeMapCache,
    epgInFlight: MutableSet<String>,
    epgPrefetchSemaphore: PrefetchSemaphore,
    now: Long,
    scope: CoroutineScope,
    lastNetworkSnackbarAtDelegate: LastNetworkSnackbarAtDelegate,
    networkJobDelegate: JobDelegate,
    snackBarHostState: SnackbarHostState,
    networkErrorMessage: String,
) {
    // An empty list launches nothing, and a key that appears twice gets two coroutines.
    staleKeys.forEach { epg ->
        launch {
            HomePlaylistUtils.fetchEpgForChannels(
                vm = vm,
                playlistUrl = playlist.getUrl(),
                epg = epg,
                epgCache = epgCache,
                programmeMaps = programmeMaps,
                epgInFlight = epgInFlight,
                epgPrefetchSemaphore = epgPrefetchSemaphore,
                now = now,
                onNetworkError = NetworkErrorAction(
                    scope = scope,
                    lastNetworkSnackbarAtDelegate = lastNetworkSnackbarAtDelegate,
                    networkJobDelegate = networkJobDelegate,
                    snackBarHostState = snackBarHostState,
                    networkErrorMessage = networkErrorMessage,
                    1
                )
            )
        }
    }
}
