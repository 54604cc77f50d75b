/*
 * Stops focus on the file detail list while isDetailPlaying reports playback, so no row keeps
 * focus during play.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

fun fileDetailViewTVClearFocus(
    focusManager: FocusManager,
    isPlay: State<Boolean>, focusedItemIndex: MutableIntState
) {
    if (FileOnCloudViewTVState.isDetailPlaying(isPlay)) {
        // -1 marks no row as focused.
        focusedItemIndex.intValue = -1
        focusManager.clearFocus(force = true)
    }
}
