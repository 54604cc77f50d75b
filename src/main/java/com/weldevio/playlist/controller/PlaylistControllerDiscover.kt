/*
 * Sorts the media entries in a playlist that correspond to a third-party metadata item into
 * confirmed matches and weaker candidates. Id-based hits come first: a TMDB id taken from the
 * item's ids or its own id, else one looked up from an IMDb id through the media center
 * repository, else a purely numeric item id. Name search results are then added. When no id hit
 * exists, name results with high similarity scores are promoted to matches. Both lists are
 * deduplicated by playlistId, and any playlistId in the matches is removed from the candidates.
 */
package com.weldevio.playlist.controller

import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.domain.repository.MediaCenterRepository
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.playlist.models.PlayListMediaType
import unnamed.DiscoverResult
import unnamed.IdNormalizer
import unnamed.PlaylistMatcher
import unnamed.PlaylistMediaSource

internal suspend fun discoverPlaylistMatchIo(
    context: DiscoverContext,
    item: MetaObject,
    mediaCenterApp: MediaCenterRepository,
): DiscoverResult {
    val playlistIdString = context.playlistId.value
    val parsedMediaType = item.type
    val mediaTypeString =
        parsedMediaType
            .lowercase()
            .let {
                // "tv" and "show" become the series type name for the database queries, and other
                // types pass through lowercased, so "Movie" becomes "movie".
                if (it == "tv" || it == "show") PlayListMediaType.SERIES.typeName() else it
            }
    // findTmdbId only ever receives "tv" or "movie", and every type that is not series-like,
    // unknown ones included, is looked up as a movie.
    val tmdbLookupType =
        when (parsedMediaType.lowercase()) {
            "series", "tv", "show" -> "tv"
            else -> "movie"
        }

    val dao: PlaylistMediaSource = context.mediaSource

    val tmdbMatches = mutableListOf<MediaEntityModel>()
    val tmdbCandidate =
        item.ids.tmdb
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?.let { IdNormalizer.normalizeId(it) }
            ?: run {
                val trimmedId = item.id.trim()
                when {
                    // "tmdb:603" yields "603", and a non-numeric remainder gives null through
                    // toLongOrNull.
                    trimmedId.startsWith("tmdb:") ->
                        trimmedId.removePrefix("tmdb:").trim().toLongOrNull()?.toString()
                    // The length check skips a bare "tmdb", and "tmdb603" hands "603" to
                    // normalizeId.
                    trimmedId.startsWith("tmdb") && trimmedId.length > 4 ->
                        IdNormalizer.normalizeId(trimmedId.removePrefix("tmdb").trim())
                    else -> null
                }
            }
    // Without a TMDB id, resolve one from the IMDb id when available.
    val resolvedTmdbId =
        tmdbCandidate ?: run {
            val imdbId =
                item.ids.imdb
                    ?.trim()
                    ?.takeIf { it.startsWith("tt") }
                    ?: item.id.trim().takeIf { it.startsWith("tt") }
            // The repository lookup runs only when no TMDB id was found and an id starting with
            // "tt" exists.
            imdbId?.let { mediaCenterApp.findTmdbId(it, tmdbLookupType)?.toString() }
        }
    if (resolvedTmdbId != null) {
        tmdbMatches += dao.getMediaItemsWithTmdb(playlistIdString, resolvedTmdbId, mediaTypeString)
    }

    // Fall back to a purely numeric item id as a direct playlist id.
    if (tmdbMatches.isEmpty()) {
        // The digit check rejects signs, so "-5" or "+5" never qualify, and zero is dropped by the
        // positive filter.
        val legacyId =
            item.id
                .trim()
                .takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
                ?.toLongOrNull()
                ?.takeIf { it > 0L }
        if (legacyId != null) {
            dao.getMediaByPlaylistId(playlistIdString, mediaTypeString, legacyId)?.let {
                tmdbMatches += it
            }
        }
    }

    val nameMatches = dao.searchMediaItemsByName(playlistIdString, item.name, mediaTypeString)
    val filteredMatches = PlaylistMatcher.matchByName(item.name, item.releaseInfo, nameMatches)

    val candidateIds = tmdbMatches.map { it.playlistId }.toSet()
    val filteredCandidates =
        if (tmdbMatches.isNotEmpty()) {
            // Name results already found by id are removed here.
            filteredMatches.filter { it.playlistId !in candidateIds }
        } else {
            // Name matches scoring at least 70 count as matches, the rest as candidates.
            val year = PlaylistMatcher.extractYear(item.releaseInfo)
            val (nearMatches, candidates) =
                filteredMatches.partition { media ->
                    PlaylistMatcher.similarityScore(media, item.name, year) >= 70
                }
            // tmdbMatches is empty on this branch, so afterwards it holds only the promoted name
            // matches.
            tmdbMatches.addAll(nearMatches)
            candidates
        }

    val distinctTmdbMatches = tmdbMatches.distinctBy { it.playlistId }
    // Id hits pass through matchByName as well, together with the item's release info.
    val resolvedMatches =
        PlaylistMatcher.matchByName(item.name, item.releaseInfo, distinctTmdbMatches)
    val resolvedIds = resolvedMatches.map { it.playlistId }.toSet()
    val distinctCandidates = filteredCandidates.distinctBy { it.playlistId }
    val candidates = distinctCandidates.filter { it.playlistId !in resolvedIds }

    return DiscoverResult(matches = resolvedMatches, candidates = candidates)
}
