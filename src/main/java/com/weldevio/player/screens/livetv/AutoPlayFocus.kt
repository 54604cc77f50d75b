package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.utils.Logger
import com.weldevio.database.model.playlist.CategoryEntityModel
import util.CoroutineYielder

/**
 * If already playing, give focus to the player layer. Otherwise, once categories
 * are available: scroll the sidebar to the selected category and give it focus.
 */
internal suspend fun autoPlayFocus(
    categories: List<CategoryEntityModel>,
    lazyListCategory: LazyListState,
    categoryFocusRequesters: SnapshotStateMap<String, FocusRequester>,
    playerLayerFocusRequester: FocusRequester,
    isPlaying: MutableState<Boolean>,
    selectedTabIndex: MutableIntState,
) {
    if(isPlaying.value) {
        CoroutineYielder.yieldNow()
        // requestFocus throws IllegalStateException when the requester is not attached to a node
        // yet; that counts as not focused.
        val gotFocus = try {
            playerLayerFocusRequester.requestFocus()
        } catch (e: IllegalStateException) {
            false
        }
        Logger.log("INIT", "autoPlay: request playerLayer focus ok=$gotFocus")
        return
    }

    CoroutineYielder.yieldNow()
    // coerceIn with an empty range throws, so this guard must come first.
    if (categories.isEmpty()) return
    // Keeps a stale index valid after the list shrinks, e.g. index 7 with 5 categories becomes 4.
    val index = selectedTabIndex.intValue.coerceIn(categories.indices)
    val categoryId = categories[index].categoryId

    // 1. Scroll the category list so the target tab is visible
    lazyListCategory.animateScrollToItem(index)

    // 2. Give focus to the category tab.
    CoroutineYielder.yieldNow()
    val focusRequester = categoryFocusRequesters[categoryId] ?: return
    try {
        focusRequester.requestFocus()
    } catch (e: IllegalStateException) {
        // retry once after yielding
        CoroutineYielder.yieldNow()
        // A second failure is not caught and propagates to the caller.
        focusRequester.requestFocus()
    }
}
