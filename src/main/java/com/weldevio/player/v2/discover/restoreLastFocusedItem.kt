/*
 * Restores focus to a saved grid index once. This happens only if content can focus, no restore is
 * recorded yet, and the index lies inside items. It calls LazyGridState.k with the index and polls
 * the grid's layout info for an entry carrying that index. It then calls d() on the restore
 * requester and records both flags.
 */
package com.weldevio.player.v2.discover

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.w_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import media.MediaItem
import util.DelayUtils

suspend fun restoreLastFocusedItem(
    contentCanFocus: Boolean,
    lastFocusedIndex: Int,
    items: List<MediaItem>,
    stateGrid: LazyGridState,
    restoreFocusRequester: FocusRequester,
    didRestoreLastFocus: MutableState<Boolean>,
    isFirstItemRender: MutableState<Boolean>,
) {

    if (!contentCanFocus) return


    if (didRestoreLastFocus.value) return
    if (lastFocusedIndex < 0) return
    if (items.isEmpty()) return
    // With 5 items, index 4 continues and index 5 returns here.
    if (lastFocusedIndex >= items.size) return

    LazyGridState.k(
        stateGrid,
        lastFocusedIndex
    )


    // Wait (at most 100 rounds) until the item is laid out in the grid
    for (attempt in 0 until 100) {

        val layoutInfo = stateGrid.h()

        val itemInfo = layoutInfo.m.firstOrNull { (it as w_2).a_2 == lastFocusedIndex }

        if (lastFocusedIndex < items.size && itemInfo != null) {
            break
        }

        DelayUtils.shortDelay()

    }

    // Reached by the break or after all 100 rounds, so these steps run even if the item never
    // showed up in layout.
    restoreFocusRequester.d()
    didRestoreLastFocus.value = true
    // Also marking the first render keeps firstItemFocusOnRender from running later.
    isFirstItemRender.value = true

}
