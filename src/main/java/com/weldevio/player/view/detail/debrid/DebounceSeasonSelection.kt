/*
 * Debounces season picks. Each call cancels the previous pending job and starts a new one that
 * waits 300 ms, then sets the selected season and scrolls the episode row to its start.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun debounceSeasonSelection(
    scope: CoroutineScope,
    debounceJob: MutableState<Job?>,
    index: Int,
    episodeRow: LazyListState,
    stateSeason: MutableIntState
) {
    // Cancel the pending selection so only the latest one runs after the delay
    debounceJob.value?.cancel(
        null
    )
    // The job is saved so the next call can cancel it. Several taps within 300 ms leave only the
    // last index applied.
    debounceJob.value = scope.launch {
        delay(
            300L
        )
        stateSeason.intValue = index
        episodeRow.scrollToItem(
            0
        )
    }
}
