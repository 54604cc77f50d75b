/*
 * Suspends for one second, then sets the given boolean state to true.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun enableFocusAfterDelay(canFocused: MutableState<Boolean>) {
    delay(1000)
    canFocused.value = true
}
