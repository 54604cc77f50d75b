/*
 * Sets the mode to 1 in memory and in the "modes" preference, then shows loading for one second
 * before calling onDone.
 */
package com.weldevio.player.view.mode

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import preferences.AppPreferences

suspend fun setModeAndNotify(context: Context, currentMode: MutableIntState, isLoading: MutableState<Boolean>, onDone: () -> Unit) {
    currentMode.intValue = 1
    val preferences = AppPreferences.getPreferences(context)
    val editor = preferences.edit()
    editor.putInt("modes", 1)
    editor.apply()
    // onDone runs only after isLoading is back to false.
    isLoading.value = true
    delay(1000L)
    isLoading.value = false
    onDone()
}
