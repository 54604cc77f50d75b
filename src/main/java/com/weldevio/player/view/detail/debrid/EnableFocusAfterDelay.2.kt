/*
 * Waits half a second, then sets the flag that allows focus requests to proceed.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun enableFocusAfterDelay(
    canFocused: MutableState<Boolean>
) {
    delay(500)
    canFocused.value = true
}
