/*
 * Fills the dashboard's movie and series rows with up to ten items from the first category of each
 * type, then redirects to the playlists screen when the add-playlist flag is set, and finally
 * calls vm.finishLoading(). A type with no categories leaves its state untouched, so the row keeps
 * whatever it showed before.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.h0_2
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlaylistViewModel
import kotlinx.coroutines.delay
import model.MediaItem

suspend fun loadPlaylistMediaItems(
    vm: PlaylistViewModel,
    playlistNavController: h0_2,
    categories: State<List<CategoryEntityModel>>,
    mediaMovieItems: MutableState<List<MediaItem>>,
    mediaSeriesItems: MutableState<List<MediaItem>>,
    onRequiredAddNewPlaylist: MutableState<Boolean>
) {
    val movieCategories = categories.value.filter { item -> item.mediaType == PlayListMediaType.MOVIE.typeName() }
    val seriesCategories = categories.value.filter { item -> item.mediaType == PlayListMediaType.SERIES.typeName() }
    DebugLog.d("MOVIE", "cat movies size: ${movieCategories.size}")
    DebugLog.d("SERIES", "cat series size: ${seriesCategories.size}")
    // Only the first matching category is used; with two movie categories, the second never feeds
    // the row.
    if (movieCategories.isNotEmpty()) {
        val movies = vm.repository.takeMediaItemsNoSuspend(
            vm.selectedPlaylistId.value, movieCategories[0].categoryId, PlayListMediaType.MOVIE.typeName())
        // take(10) trims after the whole category is fetched; fixed values fill unused slots:
        // "poster", empty strings, empty lists and "5.0".
        mediaMovieItems.value = movies.take(10).map { it ->
            MediaItem(it.playlistId.toString(), it.mediaType, it.name, listOf(), it.poster, "poster", it.backdropPath, "",
                it.overview, "", "", listOf(), listOf(), "5.0", null, it.categoryId, it.epg, 0.0, 0, 0)
        }
    }
    if (seriesCategories.isNotEmpty()) {
        val series = vm.repository.takeMediaItemsNoSuspend(
            vm.selectedPlaylistId.value, seriesCategories[0].categoryId, PlayListMediaType.SERIES.typeName())
        mediaSeriesItems.value = series.take(10).map { it ->
            MediaItem(it.playlistId.toString(), it.mediaType, it.name, listOf(), it.poster, "poster", it.backdropPath, "",
                it.overview, "", "", listOf(), listOf(), "5.0", null, it.categoryId, it.epg, 0.0, 0, 0)
        }
    }
    // The 300 ms pause precedes navigation; finishLoading() still runs afterwards, so loading ends
    // whether or not the redirect happened.
    if (onRequiredAddNewPlaylist.value) {
        delay(300)
        playlistNavController.navigate("profile/playlists")
    }
    vm.finishLoading()
}
