/*
 * Moves focus to the subtitle row whose value equals the selected item, scrolling the lazy list
 * there first and recording the row in focusedItemIndex. An unmatched selection falls back to row
 * 0, and an empty item list sends focus to the content requester instead.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import unnamed.SubtitleItem

suspend fun showSubtitleSelectionFocus(
    precomputedItems: List<SubtitleItem>,
    focusRequestersList: List<FocusRequester>,
    listState: LazyListState,
    contentFocusRequester: FocusRequester,
    selectedItem: Any?,
    focusedItemIndex: MutableIntState
) {
    // With items but no requesters, it returns without requesting any focus.
    if (precomputedItems.isEmpty() || focusRequestersList.isEmpty()) {
        if (precomputedItems.isEmpty()) {
            contentFocusRequester.requestFocus()
        }
        return
    }

    // A null selection matches an item whose value is null; no match gives 0.
    val targetIndex = precomputedItems
        .indexOfFirst { it.value == selectedItem }
        .takeIf { it >= 0 }
        ?: 0

    // A match past the requester list, e.g. index 5 with 3 requesters, resets to row 0.
    val safeIndex = if (targetIndex < precomputedItems.size &&
        targetIndex < focusRequestersList.size
    ) {
        targetIndex
    } else if (focusRequestersList.isNotEmpty()) {
        listState.scrollToItem(0)
        delay(200)
        focusRequestersList[0].requestFocus()
        focusedItemIndex.intValue = 0
        return
    } else {
        contentFocusRequester.requestFocus()
        return
    }

    // Scroll first so the target item is composed before focusing it
    listState.scrollToItem(safeIndex)
    delay(200)
    focusRequestersList[safeIndex].requestFocus()
    focusedItemIndex.intValue = safeIndex
}
