/*
 * Focuses the first row of the paged cloud file list when it has items and is not playing,
 * scrolling to row 0 between two frame waits, then requesting focus and storing index 0.
 */
package com.weldevio.player.view.streams

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import vc.awaitNextFrame
import za.FileItem

suspend fun fileOnCloudViewTVFocusFirstItem(
    files: LazyPagingItems<FileItem>, focusRequestersList: List<FocusRequester>,
    listState: LazyListState, isPlay: State<Boolean>,
    focusedItemIndex: MutableIntState
) {
    // With no paged rows or no requesters there is no row 0 to focus.
    if (files.itemCount <= 0 || focusRequestersList.isEmpty()) return
    if (FileOnCloudViewTVState.isListPlaying(isPlay)) return

    awaitNextFrame()
    listState.scrollToItem(0)
    awaitNextFrame()
    focusRequestersList[0].requestFocus()
    FileOnCloudViewTVState.setFocusedIndex(focusedItemIndex, 0)
}
