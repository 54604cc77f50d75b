/*
 * After one frame, it moves focus to the content requester unless playback is finished or the
 * content already has focus.
 */
package com.weldevio.player.v3.tv

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame
import unnamed.PlayerUiState

suspend fun requestContentFocusWhenIdle(
    playerUiState: PlayerUiState,
    contentFocusRequester: FocusRequester,
) {
    awaitFrame()
    if (playerUiState.isFinished || playerUiState.isContentFocused) return
    contentFocusRequester.requestFocus()
}
