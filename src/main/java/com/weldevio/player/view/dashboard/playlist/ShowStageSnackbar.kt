/*
 * Shows a long snackbar for a stage unless its key is null or equals the last key shown; the key
 * is stored before showSnackbar suspends, so repeats during display are skipped.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun showStageSnackbar(
    stageKey: String?,
    snackbarHostState: SnackbarHostState,
    stageMessage: String,
    lastStageShown: MutableState<String?>
) {
    if (stageKey == null || stageKey == lastStageShown.value) return
    lastStageShown.value = stageKey
    snackbarHostState.showSnackbar(
        message = stageMessage,
        duration = SnackbarDuration.Long
    )
}
