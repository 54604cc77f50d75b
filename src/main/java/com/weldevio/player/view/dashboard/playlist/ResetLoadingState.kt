/*
 * Shows the loading hint and clears both saw-running flags, so completion must see the work run
 * again.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.MutableState

internal fun resetLoadingState(
    loadingHint: String,
    statusText: MutableState<String>,
    sawMediaRunning: MutableState<Boolean>,
    sawM3uRunning: MutableState<Boolean>,
) {
    statusText.value = loadingHint
    sawMediaRunning.value = false
    sawM3uRunning.value = false
}
