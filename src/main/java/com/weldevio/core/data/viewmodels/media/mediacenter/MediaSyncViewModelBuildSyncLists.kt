/*
 * Collapses sync results into three outputs: deduplicated movie items, deduplicated tv items, and
 * the entries continueWatchingEntries builds from the deduplicated list.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import history.continueWatchingEntries
import media.MediaIds
import media.MediaItem

internal fun buildSyncLists(
    results: List<MediaSyncEntry>,
): Triple<List<MediaItem>, List<MediaItem>, List<MediaSyncEntry>> {
    val seen = hashSetOf<String>()
    val deduped = mutableListOf<MediaSyncEntry>()
    for (it in results) {
        // Keeps the first entry per movie, and per season and episode of a show
        val key = if (it.item.mediaType == "movie") {
            "movie:${it.item.ids.tmdb ?: it.item.id}"
        } else {
            "tv:${it.item.ids.tmdb ?: it.item.id}:${it.item.season}:${it.item.episode}"
        }
        // Because seen.add returns false for a known key, two results keyed "tv:42:1:3" leave only
        // the earlier one.
        if (seen.add(key)) deduped.add(it)
    }

    fun titleFor(item: MediaItem): String = item.id.ifBlank { item.ids.tmdb.orEmpty() }

    // Each copy's ids keep only a tmdb value, which is the item id or, if blank, its tmdb id;
    // types besides movie and tv join neither list.
    val continueMovies = deduped
        .map { it.item }
        .filter { it.mediaType == "movie" }
        .map { it.copy(ids = MediaIds(tmdb = titleFor(it))) }

    val continueEpisodes = deduped
        .map { it.item }
        .filter { it.mediaType == "tv" }
        .map { it.copy(ids = MediaIds(tmdb = titleFor(it))) }

    val detailed = continueWatchingEntries(deduped)

    return Triple(continueMovies, continueEpisodes, detailed)
}
