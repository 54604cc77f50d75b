package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State

import com.weldevio.core.models.application.Playlist

import kotlinx.coroutines.delay

import utils.awaitReady

private suspend fun selectPlayListSnackbar(
    snackBarHostState: SnackbarHostState,
    onAdd: () -> Unit, playListsFromUser: State<List<Playlist>>
) {
    // Suspend once before reading the user's playlists
    awaitReady()

    // Users with playlists see no snackbar, and onAdd is not called.
    if (playListsFromUser.value.isNotEmpty()) {
        return
    }

    delay(300)
    val result = snackBarHostState.showSnackbar(
        message = "No playlist found",
        actionLabel = "Add new playlist"
    )

    // Runs after the snackbar ends, only when its action was tapped.
    if (result == SnackbarResult.ActionPerformed) {
        onAdd()
    }
}
