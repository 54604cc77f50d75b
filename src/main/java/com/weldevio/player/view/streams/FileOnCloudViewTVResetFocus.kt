/*
 * Returns from a detail to the cloud file list: it clears focus and the focused index, sets detail
 * to null, waits one frame, then focuses row 0 and records index 0 if rows exist.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import vc.awaitNextFrame
import za.FileDetail
import za.FileItem

suspend fun fileOnCloudViewTVResetFocus(
    focusManager: FocusManager,
    focusRequestersList: List<FocusRequester>,
    files: LazyPagingItems<FileItem?>,
    focusedItemIndex: MutableIntState,
    detail: MutableState<FileDetail?>
) {
    FileOnCloudViewTVState.setFocusedIndex(focusedItemIndex, -1)
    focusManager.clearFocus(force = true)
    // detail is cleared before the frame wait, so the focus request comes after that change.
    detail.value = null

    awaitNextFrame()
    if (focusRequestersList.isNotEmpty() && files.itemCount > 0) {
        focusRequestersList[0].requestFocus()
        FileOnCloudViewTVState.setFocusedIndex(focusedItemIndex, 0)
    }
}
