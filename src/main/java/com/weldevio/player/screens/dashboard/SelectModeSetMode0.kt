/*
 * Sets mode 0 both on the delegate and in the stored prefs, then calls onDone.
 */
package com.weldevio.player.screens.dashboard

import android.content.Context
import unnamed.AppModePrefs
import unnamed.CurrentModeDelegate

internal fun selectModeSetMode0(currentModeDelegate: CurrentModeDelegate, context: Context, onDone: () -> Unit) {
    currentModeDelegate.setMode(0)
    AppModePrefs.setMode(context, 0)
    onDone()
}
