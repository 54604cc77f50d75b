package com.weldevio.player.v3.tv

import androidx.compose.ui.focus.FocusRequester
import unnamed.PlayerUiState
import unnamed.awaitFrame

suspend fun requestContentFocusWhenIdle(
    playerUiState: PlayerUiState,
    contentFocusRequester: FocusRequester,
) {
    awaitFrame()
    // Skips the request once playback has finished or content already holds focus.
    if (playerUiState.isFinished || playerUiState.isContentFocused) return
    contentFocusRequester.requestFocus()
}
