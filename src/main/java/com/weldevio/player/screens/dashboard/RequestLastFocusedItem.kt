/*
 * Waits 300 ms, then refocuses the row item at the saved index.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestLastFocusedItem(lazyRowFocusRequesters: List<FocusRequester>, lastFocusedIndex: MutableIntState) {
    delay(300)
    // An index outside the list, such as -1, requests nothing.
    lazyRowFocusRequesters.getOrNull(lastFocusedIndex.intValue)?.requestFocus()
}
