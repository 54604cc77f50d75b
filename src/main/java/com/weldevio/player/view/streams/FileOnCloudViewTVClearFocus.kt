/*
 * Clears focus from the cloud file list once isListPlaying reports playback, resetting the shared
 * focused index through FileOnCloudViewTVState.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

fun fileOnCloudViewTVClearFocus(
    focusManager: FocusManager,
    isPlay: State<Boolean>,
    focusedItemIndex: MutableIntState
) {
    if (FileOnCloudViewTVState.isListPlaying(isPlay)) {
        FileOnCloudViewTVState.setFocusedIndex(focusedItemIndex, -1)
        // force clears focus even from a node that has captured it.
        focusManager.clearFocus(force = true)
    }
}
