/*
 * Movie counterpart of openEpisodeStreams: requests stream links for the single item id when
 * premium, otherwise sends the user to the activation screen. isFetchingLink stays true only when
 * a load starts.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.weldevio.core.utils.ScreenApplication
import com.weldevio.playlist.viewmodels.PlayListViewModel
import media.MediaItem

internal suspend fun openMovieStreams(
    isPremium: Boolean,
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String,
    onChangeScreen: (String, Boolean, ScreenApplication, List<String>) -> Unit,
    playListViewModels: PlayListViewModel,
    item: MediaItem,
    isFetchingLink: MutableState<Boolean>,
) {
    isFetchingLink.value = true
    if (isPremium) {
        playListViewModels.loadStreamLinks(listOf(item.id.toLong()))
    } else {
        isFetchingLink.value = false
        snackBarHostState.showSnackbar(
            message = activeCodeFirst,
            actionLabel = "Go to Active"
        )
        // Runs after showSnackbar returns; its result is ignored, so the screen changes even if
        // the action was not pressed.
        onChangeScreen(
            ScreenApplication.ACTIVE_KEY.route,
            false,
            ScreenApplication.ACTIVE_KEY,
            listOf("false")
        )
    }
}
