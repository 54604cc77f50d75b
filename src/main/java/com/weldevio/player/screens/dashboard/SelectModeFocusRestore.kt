package com.weldevio.player.screens.dashboard

import android.content.Context
import kotlinx.coroutines.delay
import unnamed.AppModePrefs
import unnamed.Delays
import unnamed.FocusHandle

/**
 * Waits one frame and then a further 300 ms, then moves focus to the requester for the saved mode.
 */
internal suspend fun selectModeFocusRestore(modeFocusRequesters: List<FocusHandle>, context: Context) {
    Delays.awaitFrame()
    delay(300L)
    // Focus the item of the saved mode.
    val idx = AppModePrefs.currentMode(context).coerceIn(0, 1)
    FocusHandle.request(modeFocusRequesters[idx])
}
