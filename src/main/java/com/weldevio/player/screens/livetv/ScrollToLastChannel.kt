/*
 * Finds the channel whose playlistId matches the stored last-channel key among the loaded paging
 * items. It scrolls the given list to that channel, waits up to about four seconds for it to be
 * laid out, and then requests focus from that channel's requester.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import com.weldevio.database.model.playlist.MediaEntityModel
import kotlinx.coroutines.delay
import util.CoroutineYielder

internal suspend fun scrollToLastChannel(
    channels: LazyPagingItems<MediaEntityModel>,
    lazyListCategory: LazyListState,
    channelFocusRequesters: SnapshotStateMap<String, FocusRequester>,
    lastChannelItem: MutableState<String?>
) {
    CoroutineYielder.yieldNow()
    // Because peek does not trigger page loads, only channels that are already loaded can match;
    // if none matches, the function returns without scrolling.
    val idx = (0 until channels.itemCount).firstOrNull {
        channels.peek(it)?.playlistId?.toString() == lastChannelItem.value
    } ?: return

    lazyListCategory.animateScrollToItem(idx)
    // Wait until item is laid out (max ~4s)
    if (!awaitItemVisible(lazyListCategory, idx, timeoutMs = 4000L)) return

    // Short delay before requesting focus
    delay(50)
    channelFocusRequesters[lastChannelItem.value]?.requestFocus()
}
