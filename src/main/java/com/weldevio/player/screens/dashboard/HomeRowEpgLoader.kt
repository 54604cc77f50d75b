/*
 * Fetches programme data for each channel of a catalog row and caches it by trimmed channel id.
 * Items with a blank id are skipped. A channel already cached is skipped only while
 * epgSyncGeneration is 0. Network failures for one channel are logged, reported through
 * onNetworkIssue and leave its cache entry untouched, and the loop then moves on to the next item.
 */
package com.weldevio.player.screens.dashboard

import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.controller.PlaylistControllerViewModel
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import unnamed.HomeSection
import unnamed.ProgrammeMapCache
import unnamed.logWarning

internal suspend fun homeRowEpgLoader(
    section: HomeSection.Catalog,
    epgSyncGeneration: Int,
    programmeMaps: ProgrammeMapCache,
    vm: PlaylistControllerViewModel,
    playlist: PlayListEntityModel,
    onNetworkIssue: () -> Unit,
) {
    for (item in section.items) {
        val channelId = item.epg.trim()
        if (channelId.isBlank()) continue
        // Any nonzero generation refetches every channel, even cached ones, and overwrites its
        // entry.
        val cacheHit = epgSyncGeneration == 0 && channelId in programmeMaps
        if (cacheHit) continue
        try {
            val mapped = vm.epgFetcher.fetchProgrammes(playlist.url, channelId)
            programmeMaps[channelId] = mapped
        } catch (error: CancellationException) {
            throw error
        } catch (error: SocketTimeoutException) {
            logWarning("SHARED_HOME_PLAYLIST", "Row EPG timeout for $channelId: ${error.message}")
            onNetworkIssue()
        } catch (error: IOException) {
            logWarning("SHARED_HOME_PLAYLIST", "Row EPG network error for $channelId: ${error.message}")
            onNetworkIssue()
        }
    }
}
