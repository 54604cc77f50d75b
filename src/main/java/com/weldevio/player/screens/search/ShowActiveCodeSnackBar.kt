/*
 * Shows the active code text as a snackbar message and suspends until that snackbar is dismissed.
 */
package com.weldevio.player.screens.search

import androidx.compose.material3.SnackbarHostState

internal suspend fun showActiveCodeSnackBar(
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String
) {
    snackBarHostState.showSnackbar(activeCodeFirst)
}
