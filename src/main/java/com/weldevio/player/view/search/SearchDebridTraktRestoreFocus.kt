/*
 * Brings focus back to a saved item in a paged search grid. It resolves an index from the saved
 * position and id, then scrolls there. It polls each frame until the item is loaded, matches the
 * id and is visible, and then focuses it. Suppression, a pending input focus or an earlier success
 * ends the call at once.
 */
package com.weldevio.player.view.search

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import util.DelayUtils
import media.MediaItem

internal suspend fun SearchDebridTraktRestoreFocus(
    suppressSearchFocusRestore: Boolean,
    shouldFocusInput: Boolean,
    restoreSelectedId: String?,
    restoreSelectedGridIndex: Int,
    searchFlow: LazyPagingItems<MediaItem>,
    state: LazyGridState,
    restoreItemFocusRequester: FocusRequester,
    lastItemFocusRequester: FocusRequester,
    didRestoreFocus: MutableState<Boolean>,
) {
    if (suppressSearchFocusRestore) {
        return
    }
    if (shouldFocusInput || didRestoreFocus.value) {
        return
    }

    // The items are not loaded yet, so didRestoreFocus stays false and a call made after loading
    // can still restore.
    if (restoreSelectedGridIndex >= 0 && !restoreSelectedId.isNullOrBlank() && searchFlow.itemCount == 0) {
        return
    }

    // Index 3 is kept if its item's id equals restoreSelectedId or no id was saved; a mismatch or
    // an out-of-range index falls back to an id search.
    val restoredIndex = if (restoreSelectedGridIndex >= 0 && restoreSelectedGridIndex < searchFlow.itemCount) {
        val exactItem = searchFlow[restoreSelectedGridIndex]
        if (!restoreSelectedId.isNullOrBlank() && exactItem?.id != restoreSelectedId) {
            searchFlow.indexOfItemId(restoreSelectedId)
        } else {
            restoreSelectedGridIndex
        }
    } else {
        searchFlow.indexOfItemId(restoreSelectedId)
    }

    // A negative index means no match, and the last-item fallback only applies when no id was
    // saved.
    if (restoredIndex < 0) {
        if (restoreSelectedId.isNullOrBlank() && searchFlow.itemSnapshotList.items.isNotEmpty()) {
            lastItemFocusRequester.requestFocus()
            didRestoreFocus.value = true
        }
        return
    }

    state.scrollToItem(restoredIndex)

    // Wait up to 100 frames for the target item to be loaded, matching and laid out.
    for (attempt in 0 until 100) {
        val targetExists = restoredIndex < searchFlow.itemCount && searchFlow[restoredIndex] != null
        val targetIsExpected = targetExists &&
            (restoreSelectedId.isNullOrBlank() || searchFlow[restoredIndex]?.id == restoreSelectedId)
        val isVisible = state.layoutInfo.visibleItemsInfo.any { it.index == restoredIndex }
        if (targetExists && targetIsExpected && isVisible) {
            break
        }
        DelayUtils.awaitFrame()
    }

    restoreItemFocusRequester.requestFocus()
    didRestoreFocus.value = true
}

/**
 * Searches the loaded snapshot items in order; a null or blank id gives -1.
 */
private fun LazyPagingItems<MediaItem>.indexOfItemId(
    id: String?,
): Int {
    if (id.isNullOrBlank()) {
        return -1
    }

    itemSnapshotList.items.forEachIndexed { index, item ->
        if (item.id == id) {
            return index
        }
    }

    return -1
}
