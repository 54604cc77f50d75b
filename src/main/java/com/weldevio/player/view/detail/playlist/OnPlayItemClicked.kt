/*
 * Handles a press on the play control. Non-premium users are sent to onRequired, movies start a
 * stream lookup, and other types move focus down. isLoading is set first so that playStreamLinks
 * acts on the result.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import com.weldevio.playlist.viewmodels.PlayListViewModel
import media.MediaItem

suspend fun onPlayItemClicked(
    isPremium: Boolean,
    onRequired: () -> Unit,
    item: MediaItem,
    playListViewModels: PlayListViewModel,
    localFocusManager: FocusManager,
    isLoading: MutableState<Boolean>
){
    if (!isPremium) {
        onRequired.invoke()
    } else if (item.type == "movie") {
        isLoading.value = true
        // An id that is not a number becomes 0.
        val streamId = item.id.toLongOrNull() ?: 0L
        playListViewModels.loadStreams(listOf(streamId), name = item.name)
    }
    else {
        localFocusManager.moveFocus(FocusDirection.Down)
    }
}
