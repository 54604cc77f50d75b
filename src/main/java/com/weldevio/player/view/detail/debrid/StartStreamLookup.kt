/*
 * Starts loading streams for the selected episode through the addon manager. The outcome is handed
 * to a StreamLookupCallback that carries the snackbar, focus and visibility state. Nothing happens
 * when no selection is set. Movies are requested as "movie" and everything else as "series",
 * unlike the "tv" used for watchlists.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.addons.AddonManagerViewModel
import kotlinx.coroutines.CoroutineScope
import media.EpisodeSelection
import media.MediaItem

private fun startStreamLookup(
    id: MutableState<EpisodeSelection?>,
    manager: AddonManagerViewModel,
    item: MediaItem,
    isLoadingStreamSource: MutableState<Boolean>,
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    stream_not_found: String,
    lastItemFocusRequester: FocusRequester,
    isShowStreamSource: MutableState<Boolean>
) {
    // Reads the selection once, so the rest of the call works on a single value.
    val target = id.value

    target?.let {
        // Set before loadStreams is called; this function does not clear it, but the same state is
        // passed to the callback.
        isLoadingStreamSource.value = true

        manager.loadStreams(
            it,
            if (item.type == "movie") "movie" else "series",
            StreamLookupCallback(
                scope,
                isLoadingStreamSource,
                snackBarHostState,
                stream_not_found,
                lastItemFocusRequester,
                isShowStreamSource
            )
        )
    }
}
