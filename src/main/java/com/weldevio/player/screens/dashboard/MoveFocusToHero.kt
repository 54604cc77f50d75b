package com.weldevio.player.screens.dashboard

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester
import unnamed.Delays

/**
 * Moves focus back to the hero slider.
 *
 * The order is:
 * 1. wait a frame
 * 2. bring the hero slider into view
 * 3. request focus on the hero item, only after the slider is on-screen
 */
internal class MoveFocusToHero(
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val heroFocusRequester: FocusRequester
) {
    /**
     * bringIntoView suspends, so the focus request below runs only after the scroll request has
     * returned.
     */
    suspend fun run() {
        Delays.awaitFrame()
        bringIntoViewRequester.bringIntoView()
        heroFocusRequester.requestFocus()
    }
}
