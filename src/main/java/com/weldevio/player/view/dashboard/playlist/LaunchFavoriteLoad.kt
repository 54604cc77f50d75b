/*
 * Gates and launches the favorites load: a coroutine is started on the given scope only if a
 * playlist is present and categories are non-empty.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.viewmodels.PlaylistViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.MediaItem

fun launchFavoriteLoad(
    scope: CoroutineScope,
    playlist: State<PlayListEntityModel?>,
    categories: State<List<CategoryEntityModel>>,
    vm: PlaylistViewModel,
    favoriteMovieItems: MutableState<List<MediaItem>>,
    favoriteSeriesItems: MutableState<List<MediaItem>>,
    favoriteLiveItems: MutableState<List<MediaItem>>
) {
    // Both states only gate the launch; the load itself reads vm.selectedPlaylistId, and a failed
    // check leaves the three favorite states as they were.
    if (playlist.value != null && categories.value.isNotEmpty()) {
        scope.launch {
            loadFavoriteMediaItems(vm,
                favoriteMovieItems, favoriteSeriesItems, favoriteLiveItems)
        }
    }
}
