/*
 * Starts a stream lookup for the current episode selection. It wraps the loading flag, the
 * snackbar host and both texts in a StreamLookupCallback and hands that callback, together with
 * the selection, to z on the addon view model. Nothing happens when no selection is set.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import af.EpisodeSelection
import af.MediaItem
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the streams for the selected episode or movie
 */
fun lookupStreams(id: MutableState<EpisodeSelection?>, viewModel: AddonViewModel, media: MediaItem, scope: CoroutineScope, isLoading: MutableState<Boolean>, snackBarHostState: SnackbarHostState, text1: String, text2: String) {
    id.value?.let { it ->
        val streamCallback = StreamLookupCallback(
            scope = scope,
            isLoadingSource = isLoading,
            snackbarHostState = snackBarHostState,
            text1 = text1,
            text2 = text2
        )

        // Unlike the watchlist lookups, non-movie media is passed here as "series" rather than
        // "tv".
        viewModel.z(
            selection = it,
            type = if(media.b != "movie") "series" else "movie",
            callback = streamCallback
        )
    }
}
