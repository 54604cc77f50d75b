/*
 * Sets mode 1 both on the delegate and in the stored prefs, then calls onDone.
 */
package com.weldevio.player.screens.dashboard

import android.content.Context
import unnamed.AppModePrefs
import unnamed.CurrentModeDelegate

internal fun selectModeSetMode1(currentModeDelegate: CurrentModeDelegate, context: Context, onDone: () -> Unit) {
    currentModeDelegate.setMode(1)
    AppModePrefs.setMode(context, 1)
    onDone()
}
