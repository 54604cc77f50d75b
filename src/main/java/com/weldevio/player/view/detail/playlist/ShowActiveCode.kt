/*
 * Shows the given text in a snackbar and suspends until that snackbar is dismissed.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.material3.SnackbarHostState

suspend fun showActiveCode(
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String
) {
    snackBarHostState.showSnackbar(
        activeCodeFirst
    )
}
