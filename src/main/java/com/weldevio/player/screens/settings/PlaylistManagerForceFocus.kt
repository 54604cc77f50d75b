/*
 * Yields through CoroutineYielder, then requests focus on forceUpdateFocusRequester; it holds no
 * state of its own.
 */
package com.weldevio.player.screens.settings

import androidx.compose.ui.focus.FocusRequester
import coroutine.CoroutineYielder

private class PlaylistManagerForceFocus(
    private val forceUpdateFocusRequester: FocusRequester,
) {
    suspend operator fun invoke() {
        CoroutineYielder.yieldNow()
        forceUpdateFocusRequester.requestFocus()
    }
}
