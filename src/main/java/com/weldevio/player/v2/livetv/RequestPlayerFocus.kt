/*
 * Moves focus to the player layer if playback is on when this is called, waiting
 * DelayUtils.awaitFrame() first.
 */
package com.weldevio.player.v2.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.utils.DebugLog
import vc.DelayUtils

/**
 * When the player starts playing, request focus on playerLayer.
 */
suspend fun requestPlayerFocus(
    playerLayerFocusRequester: FocusRequester,
    isPlaying: MutableState<Boolean>
) {
    if (!isPlaying.value) return
    DelayUtils.awaitFrame()

    // An IllegalStateException from requestFocus is logged as ok=false instead of being thrown.
    val ok = try {
        playerLayerFocusRequester.requestFocus()
    } catch (e: IllegalStateException) {
        // ignore
        false
    }
    DebugLog.log("INIT", "autoPlay: request playerLayer focus ok=$ok")
}
