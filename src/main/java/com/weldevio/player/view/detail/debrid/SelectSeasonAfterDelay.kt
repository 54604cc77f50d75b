package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i3_2
import kotlinx.coroutines.delay

suspend fun selectSeasonAfterDelay(
    index: Int,
    episodeRow: LazyListState,
    stateSeason: g1_2
) {
    // Fixed 300 ms wait; unlike the debounced version, earlier calls are not cancelled.
    delay(300L)
    (stateSeason as i3_2).k(
        index
    )
    episodeRow.f(
        0
    )
}
