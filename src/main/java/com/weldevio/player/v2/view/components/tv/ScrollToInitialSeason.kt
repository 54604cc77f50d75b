/*
 * Jumps the season list without animation to the clamped selected index, yields once, then focuses
 * that row's requester when one exists. Unlike focusInitialSeason, it scrolls before yielding.
 */
package com.weldevio.player.v2.view.components.tv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import unnamed.CoroutineYielder
import unnamed.Season

private suspend fun scrollToInitialSeason(
    seasons: List<Season>,
    selectedSeasonIndex: Int,
    listState: LazyListState,
    focusRequesters: List<FocusRequester>,
) {
    if (seasons.isEmpty()) return
    // Clamped, e.g. 5 with two seasons gives 1.
    val targetIndex = selectedSeasonIndex.coerceIn(0, seasons.lastIndex)
    listState.scrollToItem(targetIndex)
    CoroutineYielder.yieldNow()
    focusRequesters.getOrNull(targetIndex)?.requestFocus()
}
