/*
 * Stores mode 0 in memory and in preferences, shows the loading flag for a fixed one-second pause,
 * then calls onDone.
 */
package com.weldevio.player.view

import android.content.Context
import preferences.AppPreferences

suspend fun selectFirstMode(
    context: Context,
    onDone: () -> Unit,
    currentMode: androidx.compose.runtime.MutableIntState,
    isLoading: androidx.compose.runtime.MutableState<Boolean>
) {
    currentMode.intValue = 0
    AppPreferences.saveMode(context, 0)
    isLoading.value = true
    kotlinx.coroutines.delay(1_000)
    isLoading.value = false
    onDone()
}
