/*
 * Records the current time, waits one second, then increments check, so each call gives one tick
 * with a fresh clock value.
 */
package com.weldevio.player.view.authentication.addons.orion

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun tickQrCodeTimer(
    now: MutableLongState,
    check: MutableState<Int>,
) {
    now.longValue = System.currentTimeMillis()
    delay(1000L)
    check.value += 1
}
