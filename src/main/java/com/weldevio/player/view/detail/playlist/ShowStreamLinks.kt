/*
 * Handles a stream-link result for a fetch started by openMovieStreams or openEpisodeStreams.
 * isFetchingLink works as a one-shot flag: each branch clears it first, so a later change to the
 * list does not reopen the picker or repeat the snackbar. When the flag is false, neither branch
 * runs.
 */
package com.weldevio.player.view.detail.playlist

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.database.model.playlist.StreamEntityModel
import media.MediaItem
import preferences.AppPreferences

internal suspend fun showStreamLinks(
    streamLinkWithIds: State<List<StreamEntityModel>>,
    context: Context,
    detail: State<MediaItem>,
    applicationViewModel: ApplicationViewModel,
    snackBarHostState: SnackbarHostState,
    isFetchingLink: MutableState<Boolean>,
) {
    if (streamLinkWithIds.value.isNotEmpty() && isFetchingLink.value) {
        isFetchingLink.value = false
        AppPreferences.saveMediaTitle(
            context = context,
            title = detail.value.title
        )
        // URLs are saved in the same order as streamLinkWithIds.
        AppPreferences.saveStreamUrls(
            context = context,
            streamUrl = streamLinkWithIds.value.map {
                it.stream
            }
        )
        applicationViewModel.showStreamPicker(show = true)
    } else if (streamLinkWithIds.value.isEmpty() && isFetchingLink.value) {
        isFetchingLink.value = false
        snackBarHostState.showSnackbar(
            message = "Stream not found",
            actionLabel = "Close"
        )
    }
}
