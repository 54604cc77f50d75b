/*
 * Scrolls the category list to the selected tab when its index is valid.
 */
package com.weldevio.player.v2.livetv

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToSelectedTab(
    selectedTabIndex: Int,
    categories: List<LiveCategory>,
    listState: LazyListState
) {
    // An index of -1 or at least the list size skips scrolling, so an empty list never scrolls.
    if (selectedTabIndex >= 0 && selectedTabIndex < categories.size) {
        listState.animateScrollToItem(selectedTabIndex)
    }
}
