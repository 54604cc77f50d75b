package com.weldevio.player.v2.view.layout

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester

/**
 * Focuses the selected audio track, or the screen content when there are no tracks.
 * A negative [selectedIndex] falls back to the first track.
 */
internal fun focusSelectedAudioTrack(
    focusRequesters: List<FocusRequester>,
    selectedIndex: Int,
    contentFocusRequester: FocusRequester,
    focusedItemIndex: MutableIntState,
) {
    if (focusRequesters.isNotEmpty()) {
        // A negative selection falls back to row 0, which exists because the list is non-empty
        // here.
        val initialIndex = selectedIndex.takeIf { it >= 0 } ?: 0
        focusRequesters[initialIndex].requestFocus()
        // Records the row just given focus, so the tracked index matches it.
        focusedItemIndex.intValue = initialIndex
    } else {
        contentFocusRequester.requestFocus()
    }
}
