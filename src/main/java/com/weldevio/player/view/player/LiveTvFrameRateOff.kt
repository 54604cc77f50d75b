/*
 * Puts the display back to its default frame rate when the player's frame rate matching mode is
 * OFF. A null activity does nothing.
 */
package com.weldevio.player.view.player

import android.app.Activity
import androidx.compose.runtime.State
import com.weldevio.player.controller.FrameRateMatcher
import com.weldevio.player.controller.FrameRateMatchingMode
import com.weldevio.player.controller.PlayerState

suspend fun liveTvFrameRateOff(activity: Activity?, media3State: State<PlayerState>) {
    activity?.let {
        if (media3State.value.frameRateMatchingMode == FrameRateMatchingMode.OFF) {
            FrameRateMatcher.resetFrameRate(activity)
        }
    }
}
