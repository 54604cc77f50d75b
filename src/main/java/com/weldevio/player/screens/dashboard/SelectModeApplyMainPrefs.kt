/*
 * Saves the app mode as 1 when the main UI prefs hold PLAYLIST and as 0 for any other mode, then
 * calls onDone.
 */
package com.weldevio.player.screens.dashboard

import android.content.Context
import com.weldevio.core.domain.model.app.AppModeState
import unnamed.AppModePrefs
import unnamed.MainUiPrefsState

internal fun selectModeApplyMainPrefs(mainUiPrefsState: MainUiPrefsState, context: Context, onDone: () -> Unit) {
    AppModePrefs.setMode(context, if (mainUiPrefsState.appMode == AppModeState.PLAYLIST) 1 else 0)
    onDone()
}
