/*
 * Suspends once through CoroutineYielder, then requests focus for the play control.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.ui.focus.FocusRequester
import yielding.CoroutineYielder

private suspend fun focusPlayerAfterYield(
  playFocusRequester: FocusRequester,
) {
    CoroutineYielder.yieldNow()
    playFocusRequester.requestFocus()
}
