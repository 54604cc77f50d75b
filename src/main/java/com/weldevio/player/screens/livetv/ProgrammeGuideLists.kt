/*
 * Scrolls a paged programme-guide list to a row and focuses it: clamps the index, animates the
 * scroll, waits up to four seconds for the row to be laid out, stores the index in focused, then
 * requests focus through that row's requester in focusedMap, falling back to the content
 * requester.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

internal suspend fun focusProgrammeGuide(
    programmeGuides: LazyPagingItems<*>,
    idx: Int,
    lazyListState: LazyListState,
    focusedMap: SnapshotStateMap<Int, FocusRequester>,
    contentFocusRequester: FocusRequester,
    focused: MutableIntState,
) {
    yield()
    val lastIndex = programmeGuides.itemCount - 1
    if (lastIndex < 0) return

    // Clamps into range, e.g. idx 12 with 10 items gives 9, and -1 gives 0.
    val targetIndex = idx.coerceIn(minimumValue = 0, maximumValue = lastIndex)
    lazyListState.animateScrollToItem(targetIndex)
    // The timeout result is ignored, so focus is still attempted if the row never appears.
    lazyListState.awaitLazyListItemVisible(targetIndex, 4000L)

    yield()
    focused.intValue = targetIndex

    // A row with no registered requester gets a new one stored under its index.
    val focusRequester = focusedMap[targetIndex] ?: run {
        FocusRequester()
            .also {
                focusedMap[targetIndex] = it
            }
    }

    // A requester not yet attached to a focusable node throws IllegalStateException, which counts
    // as failure here.
    val isSucceed = try {
        focusRequester.requestFocus()
    } catch (e: IllegalStateException) {
        false
    }

    if (!isSucceed) {
        // Fall back to content focus if the programme cell could not take focus.
        contentFocusRequester.requestFocus()
    }
}

// Suspends until the item at [index] is laid out as visible, or until the timeout passes.
private suspend fun LazyListState.awaitLazyListItemVisible(index: Int, timeoutMillis: Long) =
    withTimeoutOrNull(timeoutMillis) {
        snapshotFlow { layoutInfo.visibleItemsInfo.any { it.index == index } }
            .first { it }
    }
