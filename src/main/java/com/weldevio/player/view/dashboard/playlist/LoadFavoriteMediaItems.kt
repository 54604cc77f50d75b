/*
 * Loads up to ten favorites per media type (movie, series, live TV) for vm.selectedPlaylistId and
 * writes each converted list to its own state. The queries run in sequence, so each state updates
 * as soon as its own query returns, and an exception stops the later ones.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.MutableState
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlaylistViewModel
import model.MediaItem

suspend fun loadFavoriteMediaItems(
    vm: PlaylistViewModel,
    favoriteMovieItems: MutableState<List<MediaItem>>,
    favoriteSeriesItems: MutableState<List<MediaItem>>,
    favoriteLiveItems: MutableState<List<MediaItem>>
) {
    val favMovie = vm.repository.takeFavoriteItemsAsMedia(
        vm.selectedPlaylistId.value, PlayListMediaType.MOVIE.typeName(), 10)
    // Only name, poster, overview, category and epg are copied, with the playlist id as a string;
    // other slots stay null and the last three are 0.0, 0 and 0.
    favoriteMovieItems.value = favMovie.map { it ->
        MediaItem(it.playlistId.toString(), it.mediaType, it.name, null, it.poster, null, null, null,
            it.overview, null, null, null, null, null, null, it.categoryId, it.epg, 0.0, 0, 0)
    }

    val favSeries = vm.repository.takeFavoriteItemsAsMedia(
        vm.selectedPlaylistId.value, PlayListMediaType.SERIES.typeName(), 10)
    favoriteSeriesItems.value = favSeries.map { it ->
        MediaItem(it.playlistId.toString(), it.mediaType, it.name, null, it.poster, null, null, null,
            it.overview, null, null, null, null, null, null, it.categoryId, it.epg, 0.0, 0, 0)
    }

    val favLive = vm.repository.takeFavoriteItemsAsMedia(
        vm.selectedPlaylistId.value, PlayListMediaType.LIVE_TV.typeName(), 10)
    favoriteLiveItems.value = favLive.map { it ->
        MediaItem(it.playlistId.toString(), it.mediaType, it.name, null, it.poster, null, null, null,
            it.overview, null, null, null, null, null, null, it.categoryId, it.epg, 0.0, 0, 0)
    }
}
