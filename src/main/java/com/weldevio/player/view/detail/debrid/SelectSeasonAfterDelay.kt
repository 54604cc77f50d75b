/*
 * Suspending form of the debounced season pick. If the caller's coroutine is cancelled during the
 * 300 ms delay, both the index change and the scroll are skipped.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun selectSeasonAfterDelay(
    index: Int,
    episodeRow: LazyListState,
    stateSeason: MutableIntState
) {
    delay(300L)
    stateSeason.intValue = index
    // Scrolling after the index change returns the row to item 0 for the newly chosen season.
    episodeRow.scrollToItem(
        0
    )
}
