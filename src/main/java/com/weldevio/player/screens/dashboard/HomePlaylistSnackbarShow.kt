/*
 * Shows activeCodeFirst as a snackbar message and suspends until showSnackbar returns.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.material3.SnackbarHostState

internal suspend fun homePlaylistSnackbarShow(
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String
) {
    snackBarHostState.showSnackbar(activeCodeFirst)
}
