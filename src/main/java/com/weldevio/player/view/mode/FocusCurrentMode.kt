package com.weldevio.player.view.mode

import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i3
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import timing.DelayUtils

// Moves focus to the entry of the currently selected mode once the screen has settled.
suspend fun focusCurrentMode(modeFocusRequesters: List<FocusRequester>, currentMode: g1_2) {
    DelayUtils.settle()
    delay(300L)
    // The value read from currentMode is used as the list index, so it must be in range.
    FocusRequester.d(modeFocusRequesters[(currentMode as i3).j()])
}
