/*
 * Moves focus to the last stream item once the streams arrive.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester

import model.StreamItem

import timing.DelayUtils

internal suspend fun focusLastItemWhenReady(lastItemFocusRequester: FocusRequester, requireFocus: MutableState<Boolean>, streams: State<List<StreamItem>>) {
    // The flag is cleared only when the list is non-empty, so a request made before the streams
    // load stays pending.
    if (requireFocus.value && streams.value.isNotEmpty()) {
        DelayUtils.shortDelay()
        requireFocus.value = false
        lastItemFocusRequester.requestFocus()
    }
}
