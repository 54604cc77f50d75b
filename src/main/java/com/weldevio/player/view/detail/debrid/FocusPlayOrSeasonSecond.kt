/*
 * Runs the same steps as focusPlayOrSeasonFirst: f(0), then FrameAwaiter.awaitFrame, then
 * FocusRequester.c with the play requester or the selected season's requester.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.i3_2
import androidx.compose.ui.focus.FocusRequester
import frame.FrameAwaiter
import model.MediaItem

suspend fun focusPlayOrSeasonSecond(
    state: LazyListState,
    item: MediaItem,
    playFocusRequester: FocusRequester,
    seasonFocusRequesters: i1_2<List<FocusRequester>>,
    stateSeason: g1_2
) {
    state.f(0)
    FrameAwaiter.awaitFrame()
    if (item.type == "movie") {
        FocusRequester.c(playFocusRequester)
    } else {
        // The season index comes through the i3_2 cast, so another g1_2 implementation fails here.
        FocusRequester.c(seasonFocusRequesters.value[(stateSeason as i3_2).j()])
    }
}
