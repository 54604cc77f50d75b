/*
 * Shows the given text in the snackbar host; the call suspends until dismissal.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.material3.SnackbarHostState

suspend fun showActiveCodeSnackbarAlt(
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String
) {
    snackBarHostState.showSnackbar(activeCodeFirst)
}
