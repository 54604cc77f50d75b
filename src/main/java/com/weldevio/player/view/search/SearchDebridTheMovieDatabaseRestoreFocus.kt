/*
 * Restores focus in a paged search grid to an item that was selected earlier. It picks a target
 * index from the saved grid position and item id, scrolls the LazyGridState there, and waits frame
 * by frame for that item to be loaded and laid out. It then focuses the item through
 * restoreItemFocusRequester. didRestoreFocus is shared state that makes the restore run only once.
 */
package com.weldevio.player.view.search

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import util.DelayUtils
import media.MediaItem

internal suspend fun SearchDebridTheMovieDatabaseRestoreFocus(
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

    // A saved position and id with no items yet returns without setting didRestoreFocus, so a
    // later call can retry once data arrives.
    if (restoreSelectedGridIndex >= 0 && !restoreSelectedId.isNullOrBlank() && searchFlow.itemCount == 0) {
        return
    }

    // Keeps the saved index while its item still has the saved id; otherwise it searches by id.
    // For example, index 5 holding id b while id a sits at 2 gives 2.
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

    if (restoredIndex < 0) {
        // With no saved id and some loaded items, focus goes to the last-item requester instead; a
        // saved id that is no longer present changes nothing.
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

    // Runs after a match or after all 100 frames have passed.
    restoreItemFocusRequester.requestFocus()
    didRestoreFocus.value = true
}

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
