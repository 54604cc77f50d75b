/*
 * Calls f(0) on the list state and waits on FrameAwaiter.awaitFrame. It then hands
 * FocusRequester.c the requester at the season index read through stateSeason.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.i3_2
import androidx.compose.ui.focus.FocusRequester
import frame.FrameAwaiter

suspend fun focusSeasonAfterScroll(
    state: LazyListState,
    seasonFocusRequesters: i1_2<List<FocusRequester>>,
    stateSeason: g1_2
) {
    state.f(0)
    FrameAwaiter.awaitFrame()
    // There is no movie branch here, so the season requester is always chosen.
    FocusRequester.c(seasonFocusRequesters.value[(stateSeason as i3_2).j()])
}
