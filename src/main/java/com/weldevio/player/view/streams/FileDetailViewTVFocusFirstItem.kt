/*
 * Puts focus on the first file of a loaded detail when it is not playing: it waits a frame,
 * scrolls to row 0, waits again, then requests focus there and records index 0.
 */
package com.weldevio.player.view.streams

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import vc.awaitNextFrame
import za.FileDetail

suspend fun fileDetailViewTVFocusFirstItem(
    detail: FileDetail, focusRequestersList: List<FocusRequester>, listState: LazyListState,
    isPlay: State<Boolean>, focusedItemIndex: MutableIntState
) {
    // Row 0 must exist in both lists, or indexing would fail.
    if (detail.files.isEmpty() || focusRequestersList.isEmpty()) return
    if (FileOnCloudViewTVState.isDetailPlaying(isPlay)) return

    awaitNextFrame()
    listState.scrollToItem(0)
    awaitNextFrame()
    focusRequestersList[0].requestFocus()
    focusedItemIndex.intValue = 0
}
