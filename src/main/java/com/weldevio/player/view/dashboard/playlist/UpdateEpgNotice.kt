/*
 * Tracks the EPG work state across calls and shows a success snackbar once, when a running state
 * was seen and is followed by succeeded.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.WorkInfo

suspend fun updateEpgNotice(
    snackbarHostState: SnackbarHostState,
    epgWorkState: State<WorkInfo.State?>,
    epgWasRunning: MutableState<Boolean>,
    lastStageShown: MutableState<String?>
) {
    if (epgWorkState.value == WorkInfo.State.RUNNING) {
        epgWasRunning.value = true
        return
    }

    if (epgWasRunning.value && epgWorkState.value == WorkInfo.State.SUCCEEDED) {
        epgWasRunning.value = false
        // Resetting lastStageShown means a later stage key equal to the previous one is no longer
        // treated as a repeat.
        lastStageShown.value = null
        snackbarHostState.showSnackbar(
            message = "Schedule information of Live TV channel updated successfully.",
            duration = SnackbarDuration.Long
        )
    }

    // Any other state, including null, forgets the earlier run, so a later success with no running
    // state seen shows nothing.
    if (epgWorkState.value != WorkInfo.State.RUNNING &&
        epgWorkState.value != WorkInfo.State.SUCCEEDED) {
        epgWasRunning.value = false
    }
}
