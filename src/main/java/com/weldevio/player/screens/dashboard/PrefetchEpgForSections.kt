/*
 * Prefetches EPG data for the channels of dashboard sections in stages. The first section goes
 * first, then after a 500 ms pause the remaining channel IDs go out in chunks of eight with 350 ms
 * gaps. Each stage runs inside coroutineScope, so the next stage starts only after every fetch of
 * the current one completes. A single refresh flag, from comparing sync generations, is computed
 * once per call and passed to all stages.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.material3.SnackbarHostState
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import unnamed.CurrentModeDelegate
import unnamed.EpgData
import unnamed.JobDelegate
import unnamed.LastNetworkSnackbarAtDelegate
import unnamed.PrefetchSemaphore
import unnamed.ProgrammeMapCache
import unnamed.Section

private suspend fun prefetchEpgForSections(
    sections: List<Section>,
    epgSyncGenerationDelegate: CurrentModeDelegate,
    lastPrefetchedEpgSyncGenerationDelegate: CurrentModeDelegate,
    vm: PlaylistController,
    playlist: PlayListEntityModel,
    epgCache: MutableMap<String, EpgData>,
    programmeMaps: ProgrammeMapCache,
    epgInFlight: MutableSet<String>,
    epgPrefetchSemaphore: PrefetchSemaphore,
    scope: CoroutineScope,
    lastNetworkSnackbarAtDelegate: LastNetworkSnackbarAtDelegate, networkJobDelegate: JobDelegate, snackBarHostState: SnackbarHostState, networkErrorMessage: String
) {
    val sectionChannelIds = HomePlaylistUtils.sectionChannelIds(sections)
    // With no channel IDs the remembered generation is left unchanged, so a later call that does
    // have channels still sees a generation change.
    if (sectionChannelIds.isEmpty()) return
    // Bypass the EPG cache only when the sync generation changed since the last prefetch.
    val shouldRefresh =
        epgSyncGenerationDelegate.value != lastPrefetchedEpgSyncGenerationDelegate.value
    // The generation is recorded before any fetch runs. A second call with the same generation
    // therefore gets shouldRefresh false, even if this call's fetches fail.
    lastPrefetchedEpgSyncGenerationDelegate.value = epgSyncGenerationDelegate.value
    val epgSections = sectionChannelIds

    val firstSectionIds = epgSections.firstOrNull().orEmpty()
    coroutineScope {
        prefetchFirstSection(
            firstSectionIds = firstSectionIds,
            vm = vm,
            playlist = playlist,
            epgCache = epgCache,
            programmeMaps = programmeMaps,
            epgInFlight = epgInFlight,
            epgPrefetchSemaphore = epgPrefetchSemaphore,
            shouldRefresh = shouldRefresh,
            scope = scope,
            lastNetworkSnackbarAtDelegate = lastNetworkSnackbarAtDelegate,
            networkJobDelegate = networkJobDelegate,
            snackBarHostState = snackBarHostState,
            networkErrorMessage = networkErrorMessage
        )
    }

    delay(500)

    // The rest of the first section plus all following sections, without duplicates.
    val remainingChannelIds = buildList {
        // The first ten IDs of the first section are skipped here, so a first section of ten or
        // fewer IDs adds nothing to this list.
        addAll(firstSectionIds.drop(10))
        epgSections.drop(1).forEach { addAll(it) }
    }.distinct()

    remainingChannelIds
        .chunked(8)
        .forEachIndexed { index, chunk ->
            coroutineScope {
                prefetchChunk(
                    chunk = chunk,
                    vm = vm,
                    playlist = playlist,
                    epgCache = epgCache,
                    programmeMaps = programmeMaps,
                    epgInFlight = epgInFlight,
                    epgPrefetchSemaphore = epgPrefetchSemaphore,
                    shouldRefresh = shouldRefresh,
                    scope = scope,
                    lastNetworkSnackbarAtDelegate = lastNetworkSnackbarAtDelegate,
                    networkJobDelegate = networkJobDelegate,
                    snackBarHostState = snackBarHostState,
                    networkErrorMessage = networkErrorMessage
                )
            }
            // Re-chunking the same list gives the same last index. For example, 17 remaining IDs
            // become chunks of 8, 8 and 1, so the 350 ms pause follows only the first two chunks
            // and none follows the last.
            if (index != remainingChannelIds.chunked(8).lastIndex) {
                delay(350)
            }
        }
}
