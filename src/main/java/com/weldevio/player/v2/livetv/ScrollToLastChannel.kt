package com.weldevio.player.v2.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import com.weldevio.database.model.playlist.MediaEntityModel
import kotlinx.coroutines.delay
import vc.DelayUtils

/**
 * Scroll to the last selected channel once the list is ready.
 * - Uses Paging snapshot (channels) so it works with PagingData
 * - Waits a frame so the list is measured before scrolling
 */
suspend fun scrollToLastChannel(
    channels: LazyPagingItems<MediaEntityModel>,
    listState: LazyListState,
    channelFocusRequesters: SnapshotStateMap<String, FocusRequester>,
    lastChannelItem: MutableState<String?>
) {
    // Wait a frame so the list is laid out before scrolling.
    DelayUtils.awaitFrame()

    // Find the index in the *current paging snapshot* for the last channel.
    val targetIndex = (0 until channels.itemCount).firstOrNull { index ->
        channels.itemSnapshotList[index]?.playlistId?.toString() == lastChannelItem.value
    } ?: return

    // Snap to the item (no animation) so it appears instantly.
    listState.scrollToItem(targetIndex, 0)

    // Wait until the item is actually present in layout before focusing it.
    val arrived = awaitItemVisible(listState, targetIndex, 4_000L)
    // When awaitItemVisible reports false, the row was not confirmed in layout, so focus is not
    // requested and only the scroll remains. If a row has no focus requester, the safe call below
    // skips it without throwing.
    if (!arrived) return

    // Small delay to avoid racing with paging item composition.
    delay(50)

    // Request focus on the matching channel row if we have a focus requester.
    channelFocusRequesters[lastChannelItem.value]?.requestFocus()
}
