/*
 * Turns raw playback records into display items. Movies go through toMediaItem, while episodes are
 * assembled by hand from their show and episode data, and each item is paired with its parsed
 * pause time. Both groups then feed buildContinueWatching, and the result is returned as a Triple
 * of movies, episodes and continue-watching, in that order.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import mapping.toMediaIds
import mapping.toMediaItem
import media.MediaIds
import media.MediaItem
import trakt.PlaybackItem
import util.parseTimestamp
import util.roundRating
import watching.buildContinueWatching

internal fun buildSyncEntries(
    movies: List<PlaybackItem>,
    episodes: List<PlaybackItem>,
): Triple<List<MediaItem>, List<MediaItem>, List<MediaItem>> {
    val moviePlaybacks = movies.mapNotNull { playback ->
        playback.movie?.let {
            PlaybackEntry(
                it.toMediaItem(playback.progress),
                parseTimestamp(playback.pausedAt),
            )
        }
    }
    val movieRows = moviePlaybacks.o()
    val episodePlaybacks = episodes.mapNotNull { playback ->
        val show = playback.show ?: return@mapNotNull null
        val episode = playback.episode ?: return@mapNotNull null
        val eps = episode.ids.toMediaIds()
        val images = show.images
        val ids = show.ids
        PlaybackEntry(
            MediaItem(
                id = "tmdb${ids.tmdb}",
                type = "tv",
                title = show.title,
                genres = emptyList(),
                image = images.posters.firstOrNull()?.let { "https://$it" } ?: "",
                infoPoster = images.thumbnails.firstOrNull()?.let { "https://$it" } ?: "",
                backdropPath = images.fanart.firstOrNull()?.let { "https://$it" } ?: "",
                overview = show.overview,
                releaseDate = show.firstAired.take(10),
                popularity = roundRating(show.rating).toString(),
                progress = playback.progress,
                seasonNumber = episode.season,
                episodeNumber = episode.number,
                ids = MediaIds(ids.trakt?.toString(), ids.tmdb?.toString(), ids.imdb),
                episodeIds = eps,
            ),
            parseTimestamp(playback.pausedAt),
        )
    }
    val movieItems = movieRows.map { it.media }
    val episodeItems = episodePlaybacks.map { it.media }
    // Movie rows and episode entries are combined into one list before continue-watching is built.
    val continueWatching = buildContinueWatching(movieRows + episodePlaybacks)
    return Triple(movieItems, episodeItems, continueWatching)
}
