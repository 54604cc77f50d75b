package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import unnamed.LayoutWaiter

/**
 * Scrolls the channel list so [safeIndex] is visible then moves focus to it,
 * using a dedicated [FocusRequester] stored in [channelItemRequesters].
 */
private suspend fun scrollChannelIntoFocus(
    channelLazyList: LazyListState,
    safeIndex: Int,
    channelItemRequesters: MutableMap<Int, FocusRequester>,
    channelFocusRequester: FocusRequester,
) {
    // Scroll only when off-screen; waiting for layout lets the item compose first.
    if (channelLazyList.layoutInfo.visibleItemsInfo.none { it.index == safeIndex }) {
        channelLazyList.scrollToItem(safeIndex)
        LayoutWaiter.awaitLayout()
    }

    // A new or detached requester throws; fall back to the list requester, ignoring its failure
    // too.
    try {
        channelItemRequesters.getOrPut(safeIndex) { FocusRequester() }.requestFocus()
    } catch (_: Exception) {
        try {
            channelFocusRequester.requestFocus()
        } catch (_: Exception) {
        }
    }
}
