/*
 * Runs an endless polling loop that keeps programme-guide data fresh for the streams shown in the
 * home sections. Each pass stores the current time in shared state and picks the stream ids whose
 * cache entry is missing or stale. It hands them to HomePlaylistUtils.prefetchEpg along with the
 * shared cache, in-flight set and limiter. Network failures go to the snackbar notifier, and the
 * loop then sleeps 10 seconds.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import unnamed.EpgCacheEntry
import unnamed.EpgPrefetchLimiter
import unnamed.HomeSection
import unnamed.ProgrammeMaps
import unnamed.awaitNextTick

/**
 * The receiver scope provides cancellation for ensureActive, while the separate scope parameter is
 * only passed on to notifyNetworkIssue.
 */
internal suspend fun CoroutineScope.homePlaylistEpgPrefetchLoop(
    scope: CoroutineScope,
    sections: List<HomeSection>,
    nowMsDelegate: MutableLongState,
    epgCache: Map<String, EpgCacheEntry>,
    vm: PlaylistController,
    playlist: PlayListEntityModel,
    programmeMaps: ProgrammeMaps,
    epgInFlight: Set<String>,
    epgPrefetchSemaphore: EpgPrefetchLimiter,
    lastNetworkSnackbarAt: MutableLongState,
    networkJob: MutableState<Job?>,
    snackBarHostState: SnackbarHostState,
    networkErrorMessage: String
) {
    // The loop never exits on its own; it stops only through cancellation, which ensureActive, the
    // prefetch and delay all observe.
    while (true) {
        awaitNextTick()
        ensureActive()
        val now = System.currentTimeMillis()
        // The same now value is published to Compose state and used for every staleness check and
        // the prefetch call in this pass.
        nowMsDelegate.longValue = now
        // Entries without a programme are retried after 5s, others after 60s or once the programme has ended.
        val targets = HomePlaylistUtils.sectionStreamIds(sections)
            .flatten()
            .distinct()
            .filter { streamId ->
                val cached = epgCache[streamId]
                // A stream with no cache entry has never been fetched, so it is always a target.
                if (cached == null) {
                    true
                } else {
                    // For example, take fetchedAt 0 and a programme ending at 90_000: a pass at
                    // now 30_000 skips the entry, and at 60_000 the TTL has expired, so it is
                    // fetched again.
                    val ttl = if (cached.programme == null) 5_000L else 60_000L
                    val expired = now - cached.fetchedAt >= ttl
                    val finished = (cached.programme?.end ?: 0L) <= now
                    expired || finished
                }
            }
        if (targets.isNotEmpty()) {
            // Any coroutines started inside this block must finish before the loop moves on to the
            // delay, so passes never overlap.
            coroutineScope {
                HomePlaylistUtils.prefetchEpg(
                    streamIds = targets,
                    vm = vm,
                    playlist = playlist,
                    epgCache = epgCache,
                    programmeMaps = programmeMaps,
                    epgInFlight = epgInFlight,
                    networkSemaphore = epgPrefetchSemaphore,
                    now = now,
                    notifyNetworkIssue = {
                        HomePlaylistUtils.notifyNetworkIssue(
                            scope = scope,
                            lastNetworkSnackbarAt = lastNetworkSnackbarAt,
                            networkJob = networkJob,
                            snackBarHostState = snackBarHostState,
                            networkErrorMessage = networkErrorMessage
                        )
                    }
                )
            }
        }
        // Because of this pause, an entry can stay stale for up to about 10 seconds past its TTL
        // before it is picked up.
        delay(10_000L)
    }
}
