/*
 * Moves the category list to the selected tab and gives that category focus. It does nothing when
 * no focus requester is registered for the category's id.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.database.model.playlist.CategoryEntityModel

suspend fun scrollCategoryIntoView(
    categories: List<CategoryEntityModel>,
    categoryFocusRequesters: SnapshotStateMap<String, FocusRequester>,
    lazyListCategory: LazyListState,
    selectedTabIndex: MutableIntState
) {
    // Clamps the tab index: 7 with three categories becomes 2. An empty list gives the range
    // 0..-1, and coerceIn throws.
    val index = selectedTabIndex.intValue.coerceIn(0, categories.lastIndex)
    val id = categories[index].categoryId
    val req = categoryFocusRequesters[id] ?: return
    runCatching { lazyListCategory.k(index) }
    awaitItemVisible(lazyListCategory, index, 4_000L)
    try {
        // An IllegalStateException from the focus request is swallowed, as runCatching swallows
        // any failure of the earlier call.
        req.requestFocus()
    } catch (e: IllegalStateException) {
    }
}
