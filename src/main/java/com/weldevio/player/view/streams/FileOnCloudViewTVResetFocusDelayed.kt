/*
 * Returns from a detail to the cloud file list: focus and the focused index are cleared, detail
 * becomes null, and after one frame plus a 300 ms pause row 0 gets focus and index 0.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.delay
import vc.awaitNextFrame
import za.FileDetail
import za.FileItem

suspend fun fileOnCloudViewTVResetFocusDelayed(
    focusManager: FocusManager,
    focusRequestersList: List<FocusRequester>,
    files: LazyPagingItems<FileItem?>,
    focusedItemIndex: MutableIntState,
    detail: MutableState<FileDetail?>
) {
    FileOnCloudViewTVState.setFocusedIndex(focusedItemIndex, -1)
    focusManager.clearFocus(force = true)
    detail.value = null

    awaitNextFrame()
    if (focusRequestersList.isNotEmpty() && files.itemCount > 0) {
        // The 300 ms pause happens only when a row exists to focus, after the frame wait.
        delay(300)
        focusRequestersList[0].requestFocus()
        FileOnCloudViewTVState.setFocusedIndex(focusedItemIndex, 0)
    }
}
