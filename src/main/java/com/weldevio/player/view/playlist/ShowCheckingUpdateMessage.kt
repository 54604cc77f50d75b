/*
 * Shows a snackbar warning that checking for a playlist update may take long.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState

private suspend fun showCheckingUpdateMessage(snackBarHostState: SnackbarHostState) {
    snackBarHostState.showSnackbar("Checking update playlist. It may take much more time")
}
