/*
 * Resets the mode to 0 both in memory and in the "modes" preference, then shows loading for one
 * second before calling onDone.
 */
package com.weldevio.player.view.mode

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import preferences.AppPreferences

suspend fun resetModeAndNotify(
    context: Context, currentMode: MutableIntState, isLoading: MutableState<Boolean>, onDone: () -> Unit
) {
    currentMode.intValue = 0
    val preferences = AppPreferences.getPreferences(context)
    val editor = preferences.edit()
    editor.putInt("modes", 0)
    // apply() saves asynchronously, so it does not wait for the write.
    editor.apply()
    isLoading.value = true
    delay(1000L)
    isLoading.value = false
    onDone()
}
