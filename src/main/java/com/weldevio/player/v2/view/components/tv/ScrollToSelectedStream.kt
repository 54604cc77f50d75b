/*
 * Jumps the stream list to the clamped selected index, yields once, then focuses that stream's row
 * if it has a requester; an empty stream list does nothing.
 */
package com.weldevio.player.v2.view.components.tv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import unnamed.CoroutineYielder
import unnamed.StreamItem

private suspend fun scrollToSelectedStream(
    listState: LazyListState,
    focusRequesters: List<FocusRequester>,
    streams: State<List<StreamItem>>,
    selected: State<Int>,
) {
    if (streams.value.isEmpty()) return
    // A negative selection such as -1 lands on the first stream, and one past the end lands on the
    // last.
    val targetIndex = selected.value.coerceIn(0, streams.value.lastIndex)
    listState.scrollToItem(targetIndex)
    CoroutineYielder.yieldNow()
    focusRequesters.getOrNull(targetIndex)?.requestFocus()
}
