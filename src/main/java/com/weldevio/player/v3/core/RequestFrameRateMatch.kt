package com.weldevio.player.v3.core

import android.app.Activity
import com.weldevio.core.domain.model.player.FrameRateMatcher
import com.weldevio.core.domain.model.player.FrameRateMatchingMode
import unnamed.PlayerUiState
import unnamed.StateDelegate

fun requestFrameRateMatch(
    activity: Activity,
    playerUiState: StateDelegate<PlayerUiState>
) {
    // The mode is read once at call time. OFF sends no request.
    val mode = playerUiState.value.frameRateMode
    if (mode != FrameRateMatchingMode.OFF) {
        FrameRateMatcher.requestMatch(activity)
    }
}
