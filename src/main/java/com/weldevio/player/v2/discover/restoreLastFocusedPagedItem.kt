/*
 * Restores focus to a saved index in a paged grid once. This happens only when content can focus,
 * no restore is recorded, and the index is below itemCount. It calls LazyGridState.k and retries
 * until items.b returns non-null for the index and the layout lists it. It then calls d() on the
 * restore requester and sets both flags true.
 */
package com.weldevio.player.v2.discover

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.w_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import media.MediaItem
import util.DelayUtils

suspend fun restoreLastFocusedPagedItem(
    contentCanFocus: Boolean,
    lastFocusedIndex: Int,
    items: LazyPagingItems<MediaItem>,
    stateGrid: LazyGridState,
    restoreFocusRequester: FocusRequester,
    didRestoreLastFocus: MutableState<Boolean>,
    isFirstItemRender: MutableState<Boolean>,
) {

    if (!contentCanFocus) return

    if (didRestoreLastFocus.value) return
    if (lastFocusedIndex < 0) return
    if (items.itemCount == 0) return
    // With itemCount 20, index 19 proceeds while index 20 returns here.
    if (lastFocusedIndex >= items.itemCount) return

    LazyGridState.k(
        stateGrid,
        lastFocusedIndex
    )

    // Wait (at most 100 rounds) until the item is loaded and laid out in the grid
    for (attempt in 0 until 100) {

        val layoutInfo = stateGrid.h()

        val itemInfo = layoutInfo.m.firstOrNull { (it as w_2).a_2 == lastFocusedIndex }


        // All three conditions must hold in one round; otherwise the loop waits and checks again.
        if (lastFocusedIndex < items.itemCount && items.b(lastFocusedIndex) != null && itemInfo != null) {
            break
        }

        DelayUtils.shortDelay()

    }

    // Runs whether the loop broke early or used up its 100 rounds.
    restoreFocusRequester.d()
    didRestoreLastFocus.value = true
    isFirstItemRender.value = true

}
