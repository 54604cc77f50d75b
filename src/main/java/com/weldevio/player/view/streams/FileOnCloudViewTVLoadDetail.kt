/*
 * Loads one cloud file's detail: it raises isLoading, clears the focused index and focus, awaits
 * fetchDetail on the current StreamService, stores the result in detail, then lowers isLoading.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.weldevio.core.thirdparty.service.StreamService
import za.FileDetail
import za.FileItem

suspend fun fileOnCloudViewTVLoadDetail(
    focusManager: FocusManager, file: FileItem, isLoading: MutableState<Boolean>,
    focusedItemIndex: MutableIntState, resolve: State<StreamService>,
    detail: MutableState<FileDetail?>
) {

    isLoading.value = true
    FileOnCloudViewTVState.setFocusedIndex(focusedItemIndex, -1)
    focusManager.clearFocus(force = true)
    // If fetchDetail throws, the following lines are skipped and isLoading stays true.
    val result = resolve.value.fetchDetail(file.fileId)
    detail.value = result
    isLoading.value = false
}
