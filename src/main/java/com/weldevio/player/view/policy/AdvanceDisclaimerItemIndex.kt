/*
 * Advances a lazy list by one item and keeps the shared index counter in step with it.
 */
package com.weldevio.player.view.policy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

private suspend fun advanceDisclaimerItemIndex(
    state: LazyListState,
    itemContentIndex: MutableIntState
) {
    // For example, index 3 requests item 4 and then stores 4.
    val nextIndex = itemContentIndex.intValue + 1
    state.requestScrollToItem(nextIndex)
    itemContentIndex.intValue = nextIndex
}
