package com.weldevio.player.v2.livetv

import androidx.compose.material3.SnackbarHostState

/**
 * Shows the active code in a snackbar
 */
suspend fun showActiveCodeSnackBar(
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String
) {
    // Suspends until the snackbar is dismissed or its action is performed.
    snackBarHostState.showSnackbar(
        message = activeCodeFirst
    )
}
