/*
 * Shows the given text in a snackbar, suspending until it is dismissed.
 */
package com.weldevio.player.view.search

import androidx.compose.material3.SnackbarHostState

private suspend fun showActiveCodeSnackBar(
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String,
) {
    snackBarHostState.showSnackbar(activeCodeFirst)
}
