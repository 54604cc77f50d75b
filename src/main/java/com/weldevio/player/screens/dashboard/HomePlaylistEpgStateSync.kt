/*
 * Increments a generation counter when the observed work moves from RUNNING to SUCCEEDED. It then
 * stores the current state, so the next call compares against it.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.WorkInfo

internal suspend fun homePlaylistEpgStateSync(
    lastEpgWorkState: MutableState<WorkInfo.State?>,
    epgWorkState: State<WorkInfo.State?>,
    epgSyncGeneration: MutableIntState
) {
    if (
        lastEpgWorkState.value == WorkInfo.State.RUNNING &&
        epgWorkState.value == WorkInfo.State.SUCCEEDED
    ) {
        epgSyncGeneration.intValue = epgSyncGeneration.intValue + 1
    }
    // This must run after the check, or the transition would never be seen.
    lastEpgWorkState.value = epgWorkState.value
}
