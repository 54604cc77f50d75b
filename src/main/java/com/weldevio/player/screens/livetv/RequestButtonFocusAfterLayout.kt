/*
 * Focuses a button only after the suspending LayoutWaiter.awaitLayout call has returned.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.ui.focus.FocusRequester
import unnamed.LayoutWaiter

/**
 * Waits for layout, then focuses [buttonFocusRequester].
 */
private suspend fun requestButtonFocusAfterLayout(buttonFocusRequester: FocusRequester) {
    LayoutWaiter.awaitLayout()
    buttonFocusRequester.requestFocus()
}
