package com.weldevio.player.view.mode

import android.content.Context
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.i3
import kotlinx.coroutines.delay
import preferences.AppPreferences

suspend fun setModeAndNotify(context: Context, currentMode: g1_2, isLoading: i1_2, onDone: () -> Unit) {
    (currentMode as i3).k(1)
    // Same steps as resetModeAndNotify with mode 1; apply() saves under "modes" without waiting
    // for the disk write.
    val preferences = AppPreferences.sharedPreferences(context)
    val editor = preferences.edit()
    editor.putInt("modes", 1)
    editor.apply()
    isLoading.setValue(true)
    delay(1000L)
    isLoading.setValue(false)
    onDone()
}
