/*
 * Scrolls a lazy list back to its first item and then focuses that item, waiting one frame through
 * DelayUtils before the scroll and again before the focus request.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import util.DelayUtils

internal suspend fun scrollToFirstResolve(
    focusRequestersList: List<FocusRequester>,
    listState: LazyListState,
    resolves: State<List<*>>,
    focusedItemIndex: MutableIntState
) {
    // Returns early if either list is empty, because index 0 would otherwise not exist.
    if (resolves.value.isEmpty() || focusRequestersList.isEmpty()) return
    DelayUtils.awaitFrame()
    listState.scrollToItem(0, 0)
    DelayUtils.awaitFrame()
    focusRequestersList[0].requestFocus()
    // Keeps the caller's tracked focus index in step with the item just focused.
    focusedItemIndex.intValue = 0
}
