/*
 * Fetches a media detail from the provider named by the entry, after turning the given ids into
 * the id that provider expects. The Stremio path resolves a tmdb or imdb id; the Trakt path looks
 * up Trakt ids in the current sync language. Either path returns null when no usable id remains.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.data.viewmodels.media.MediaEntry
import identifiers.MediaIds
import sync.SyncState

internal class MediaDetailLookup(private val forceProvider: MediaEntry, private val id: MediaIds, private val viewModel: MediaSyncViewModel, private val mediaType: String) {
    suspend fun execute(): Any? = when (forceProvider) {
        MediaEntry.Stremio -> {
            val repo = viewModel.repository
            val imdb = id.imdb
            // Falls back to the imdb value when the resolved id is missing
            var cinemetaId: String? = imdb
            val tmdb = id.tmdb
            // The tmdb id takes precedence, and the imdb id is resolved only when tmdb is null.
            if (tmdb != null) {
                repo.resolveId(tmdb, mediaType)?.let { cinemetaId = it.toString() }
            } else if (imdb != null) {
                repo.resolveId(imdb, mediaType)?.let { cinemetaId = it.toString() }
            }
            // When both ids are null, nothing is fetched and the result is null.
            cinemetaId?.let { repo.fetchMediaDetail(it, mediaType) }
        }
        MediaEntry.Trakt -> {
            val traktRepo = viewModel.traktRepository
            val ids = SyncState.toTraktIds(id)
            val traktIds = traktRepo.lookupTraktIds(ids, mediaType, viewModel.syncStateHolder.flow.value.language)
            // Returns null without a second request when the lookup gives no trakt id.
            traktIds.trakt?.let { traktRepo.fetchTraktMedia(it.toString(), mediaType, viewModel.syncStateHolder.flow.value.language) }
        }
    }
}
