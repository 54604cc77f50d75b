/*
 * Yields once, then animates the season list to a clamped index and focuses that row; an empty
 * season list does nothing.
 */
package com.weldevio.player.v2.view.components.tv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import unnamed.CoroutineYielder
import unnamed.Season

private suspend fun focusInitialSeason(
    seasons: List<Season>,
    initialFocusSeasonIndex: Int,
    focusRequesters: List<FocusRequester>,
    listState: LazyListState,
) {
    if (seasons.isEmpty()) return
    // Out-of-range indexes are clamped, e.g. 7 with three seasons gives 2.
    val targetIndex = initialFocusSeasonIndex.coerceIn(0, seasons.lastIndex)
    CoroutineYielder.yieldNow()
    // With no requester at that index, neither the scroll nor the focus happens.
    focusRequesters.getOrNull(targetIndex)?.let {
        listState.animateScrollToItem(targetIndex)
        it.requestFocus()
    }
}
