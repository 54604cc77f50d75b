/*
 * Shows activeCodeFirst as a snackbar, suspending until the snackbar is dismissed.
 */
package com.weldevio.player.v2.livetv

import androidx.compose.material3.SnackbarHostState

/**
 * The same code as ShowActiveCodeSnackBar
 */
suspend fun showActiveCodeSnackBarNested(
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String
) {
    snackBarHostState.showSnackbar(
        message = activeCodeFirst
    )
}
