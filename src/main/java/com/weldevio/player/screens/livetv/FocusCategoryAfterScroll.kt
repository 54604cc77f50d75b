package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.database.model.playlist.CategoryEntityModel

/**
 * Look up the focus requester of the selected category in the map, then scroll to it and give it focus.
 */
internal suspend fun focusCategoryAfterScroll(
    categories: List<CategoryEntityModel>,
    categoryFocusRequesters: SnapshotStateMap<String, FocusRequester>,
    lazyListCategory: LazyListState,
    selectedTabIndex: MutableIntState
) {
    // An empty list gives coerceIn(0, -1), which throws, so callers must pass at least one
    // category.
    val index = selectedTabIndex.intValue.coerceIn(0, categories.lastIndex)
    val item = categories[index]
    // Without a requester nothing is scrolled either.
    val requester = categoryFocusRequesters[item.categoryId] ?: return

    // Scroll to it, ignoring any failure
    runCatching {
        lazyListCategory.animateScrollToItem(index)
    }

    // Wait for layout, then focus
    awaitItemVisible(lazyListCategory, index, timeoutMs = 4000L)
    // Focus is attempted even when the wait above timed out.
    try {
        requester.requestFocus()
    } catch (e: IllegalStateException) {
    }
}
