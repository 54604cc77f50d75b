/*
 * Jumps the season row to index without animation, then animates the main column to
 * seasonPosition, in that order.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

suspend fun scrollSeasonToIndex(
    stateRow: LazyListState,
    index: Int,
    mainScrollState: ScrollState,
    seasonPosition: State<Int>
) {
    stateRow.scrollToItem(index)
    mainScrollState.animateScrollTo(seasonPosition.value)
}
