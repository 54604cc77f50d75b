package com.weldevio.player.screens.livetv

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame
import unnamed.VideoPlayerState

/** Moves D-pad focus into the player after fullscreen entry settles a frame. */
suspend fun focusPlayer(
    isFullScreen: Boolean,
    videoPlayerState: VideoPlayerState,
    backFocusRequester: FocusRequester,
    boxFocusRequester: FocusRequester,
) {
    // Nothing is focused in windowed mode.
    if (!isFullScreen) return
    // Waits one frame after entering fullscreen before requesting focus.
    awaitFrame()
    // The back button takes focus when shown; otherwise the player box does.
    if (videoPlayerState.showsBackButton()) {
        backFocusRequester.requestFocus()
    } else {
        boxFocusRequester.requestFocus()
    }
}
