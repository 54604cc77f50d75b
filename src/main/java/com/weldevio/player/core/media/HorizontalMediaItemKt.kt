package com.weldevio.player.core.media

import androidx.compose.foundation.lazy.d0
import androidx.compose.foundation.lazy.k_2
import androidx.compose.foundation.lazy.u_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.i3_2
import androidx.paging.compose.c_2
import kotlinx.coroutines.c0
import kotlinx.coroutines.e0
import kotlinx.coroutines.j1_2

/**
 * Scroll to focused item with error handling
 *
 * Scrolls to the current focused index and then records it as the last
 * scrolled index. If the scroll fails, the last scrolled index is left unchanged.
 *
 * @param state Lazy list scroll state for performing the scroll
 * @param focusedIndex Target index to scroll to
 * @param lastScrolledIndex Reference to track the last scrolled index
 */
private suspend fun scrollToFocusedItem(
    state: d0,
    focusedIndex: g1_2,
    lastScrolledIndex: g1_2
) {
    // The index is recorded only after the scroll call returns, so a thrown exception keeps the
    // old value and the next request for this index is not skipped.
    try {
        state.f((focusedIndex as i3_2).j())
        (lastScrolledIndex as i3_2).k((focusedIndex as i3_2).j())
    } catch (e: Exception) {
    }
}

/**
 * Scroll to focused item with item count validation
 *
 * Validates the target index before initiating scroll to prevent unnecessary work.
 *
 * @param totalItemCount Total number of items in the list
 * @param state Lazy list scroll state
 * @param scope Coroutine scope for the scroll operation
 * @param focusedIndex Target index to scroll to
 * @param lastScrolledIndex Reference to track the last scrolled index
 * @param scrollJob Job reference to enable cancellation
 */
private fun scrollToFocusedItemIfNeeded(
    totalItemCount: Int,
    state: d0,
    scope: c0,
    focusedIndex: g1_2,
    lastScrolledIndex: g1_2,
    scrollJob: i1_2
) {
    // Indices outside 0 until totalItemCount are ignored; on an empty list every index is
    // rejected.
    if ((focusedIndex as i3_2).j() < 0 || (focusedIndex as i3_2).j() >= totalItemCount) return
    // Repeated requests for the index already recorded return here, so they never cancel or
    // restart a running scroll.
    if ((focusedIndex as i3_2).j() == (lastScrolledIndex as i3_2).j()) return

    (scrollJob.value as j1_2?)?.b(null)

    val layoutInfo = state.h()

    // An empty visible list yields index -1, which never equals a validated index, so a scroll is
    // launched.
    val firstVisibleItem = layoutInfo.k.firstOrNull() as k_2?
    val firstVisibleIndex = (firstVisibleItem as u_2?)?.a ?: -1
    val firstVisibleOffset = (firstVisibleItem as u_2?)?.l ?: 0

    // The first visible item counts as in place when its offset is -10 or more, e.g. -4 passes and
    // -25 triggers a scroll.
    val isAlreadyVisible = firstVisibleIndex == (focusedIndex as i3_2).j() && firstVisibleOffset >= -10
    if (isAlreadyVisible) {
        (lastScrolledIndex as i3_2).k((focusedIndex as i3_2).j())
        return
    }

    scrollJob.value = e0.p(scope, null, null) {
        scrollToFocusedItem(state, focusedIndex, lastScrolledIndex)
    }
}

/**
 * Scroll to clamped item when target is out of bounds
 *
 * Handles cases where the focused index exceeds the available items by clamping
 * to the last available item.
 *
 * @param itemCount Current number of items in the list
 * @param items Lazy paging items holder
 * @param state Lazy list scroll state
 * @param scope Coroutine scope for the scroll operation
 * @param focusedIndex Target index to scroll to (will be clamped)
 * @param lastScrolledIndex Reference to track the last scrolled index
 * @param scrollJob Job reference to enable cancellation
 */
private fun scrollToClampedItemIfNeeded(
    itemCount: Int,
    items: c_2,
    state: d0,
    scope: c0,
    focusedIndex: g1_2,
    lastScrolledIndex: g1_2,
    scrollJob: i1_2
) {
    // Example: itemCount 5 and focused 8 give 4; itemCount 0 gives -1, which the range check below
    // rejects.
    val clampedFocusedIndex = if ((focusedIndex as i3_2).j() >= itemCount) {
        (itemCount - 1).coerceAtLeast(-1)
    } else {
        (focusedIndex as i3_2).j()
    }

    if (clampedFocusedIndex < 0 || clampedFocusedIndex >= itemCount) return
    if (clampedFocusedIndex == (lastScrolledIndex as i3_2).j()) return
    // Nothing is recorded when the lookup yields null, so a later call with the same index tries
    // again.
    if (items.b(clampedFocusedIndex) == null) return

    (scrollJob.value as j1_2?)?.b(null)

    val layoutInfo = state.h()

    val firstVisibleItem = layoutInfo.k.firstOrNull() as k_2?
    val firstVisibleIndex = (firstVisibleItem as u_2?)?.a ?: -1
    val firstVisibleOffset = (firstVisibleItem as u_2?)?.l ?: 0

    val isAlreadyVisible = firstVisibleIndex == clampedFocusedIndex && firstVisibleOffset >= -10
    if (isAlreadyVisible) {
        (lastScrolledIndex as i3_2).k(clampedFocusedIndex)
        return
    }

    scrollJob.value = e0.p(scope, null, null) {
        scrollToClampedItem(clampedFocusedIndex, state, lastScrolledIndex)
    }
}

/**
 * Scroll to clamped item helper
 *
 * Executes the actual scroll operation for clamped items. Used internally by
 * [scrollToClampedItemIfNeeded] to perform the suspending scroll operation.
 * If the scroll fails, the last scrolled index is left unchanged.
 *
 * @param clampedFocusedIndex The clamped index to scroll to
 * @param state Lazy list scroll state
 * @param lastScrolledIndex Reference to track the last scrolled index
 */
private suspend fun scrollToClampedItem(
    clampedFocusedIndex: Int,
    state: d0,
    lastScrolledIndex: g1_2
) {
    try {
        state.f(clampedFocusedIndex)
        (lastScrolledIndex as i3_2).k(clampedFocusedIndex)
    } catch (e: Exception) {
    }
}
