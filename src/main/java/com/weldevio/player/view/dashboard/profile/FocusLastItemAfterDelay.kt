/*
 * Restores focus to a row item after a 300 ms pause, using the index held in shared state.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun focusLastItemAfterDelay(
    lazyRowFocusRequester: List<FocusRequester>,
    lastFocusedIndex: MutableIntState,
) {
    // Wait before restoring focus to the last focused item
    delay(300)
    // getOrNull turns a stale or negative index into a no-op instead of an exception.
    val lastFocusRequester = lazyRowFocusRequester.getOrNull(lastFocusedIndex.intValue)
    lastFocusRequester?.requestFocus()
}
