/*
 * Turns one playback into a sync entry from fetched media details, holding a shared semaphore
 * permit during the fetch.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.models.application.BaseMediaPlayBack
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import media.MediaIds
import playback.playedAtMillis

internal suspend fun MediaSyncViewModel.syncResult(
    semaphore: Semaphore,
    item: BaseMediaPlayBack,
): MediaSyncEntry? = semaphore.withPermit {
    // Thrown errors and missing details both yield null, so callers can drop failed items.
    runCatching {
        val ids = MediaIds(tmdb = item.ids.tmdb)
        // Progress, season, episode and watch time come from the playback, overriding the fetched
        // values.
        val updated = fetchMediaDetails(item.mediaType, ids)?.media?.copy(
            progress = item.progress,
            season = item.season,
            episode = item.episode,
            watchedAt = item.playedAtMillis(),
        )
        updated?.let { MediaSyncEntry(it, item.playedAtMillis()) }
    }.getOrNull()
}
