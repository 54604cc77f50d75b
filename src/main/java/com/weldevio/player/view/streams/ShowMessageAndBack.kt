/*
 * Shows a message and navigates back only after the snackbar is dismissed.
 */
package com.weldevio.player.view.streams

import androidx.compose.material3.SnackbarHostState

internal suspend fun showMessageAndBack(snackBarHostState: SnackbarHostState, message: String, onBack: () -> Unit) {
    snackBarHostState.showSnackbar(message)
    onBack()
}
