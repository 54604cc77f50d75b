/*
 * Shows the given text in a snackbar, suspending until it is dismissed or its action is pressed.
 */
package com.weldevio.player.screens.detail.playlist

import androidx.compose.material3.SnackbarHostState

private suspend fun showActiveCodeSnackbar(
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String
) {
    snackBarHostState.showSnackbar(activeCodeFirst)
}
