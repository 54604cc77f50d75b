/*
 * Fills a media item's display fields from TMDB details. The item comes back unchanged when it has
 * no numeric TMDB id or no detail is returned.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import com.weldevio.nativelib.base.NativeLib
import mediamodels.MediaItem
import tmdbmodels.movieDetailToMediaItem
import tmdbmodels.showDetailToMediaItem

internal suspend fun TraktViewModels.enrichMediaItem(
    meta: MediaItem,
    language: String
): MediaItem {
    val tmdbId = meta.ids.tmdb?.toLongOrNull() ?: return meta
    // Each call picks one of the native API keys at random.
    val key = NativeLib.apiKeys.random()
    // Any type other than "movie" is looked up as a show.
    val detail = when (meta.type) {
        "movie" -> tmdbRepository.movieDetail(tmdbId, key, language).dataOrNull()?.let(::movieDetailToMediaItem)
        else -> tmdbRepository.showDetail(tmdbId, key, language).dataOrNull()?.let(::showDetailToMediaItem)
    } ?: return meta
    // A detail value wins unless it is blank or empty, so a gap in TMDB data keeps the item's
    // existing text or genres.
    return meta.copy(
        title = detail.title.ifBlank { meta.title },
        genres = detail.genres.ifEmpty { meta.genres },
        poster = detail.poster.ifBlank { meta.poster },
        backdrop = detail.backdrop.ifBlank { meta.backdrop },
        logo = detail.logo.ifBlank { meta.logo },
        overview = detail.overview.ifBlank { meta.overview },
        tagline = detail.tagline.ifBlank { meta.tagline }
    )
}
