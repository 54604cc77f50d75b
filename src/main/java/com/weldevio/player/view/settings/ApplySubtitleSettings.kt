/*
 * Saves the chosen subtitle font id to preferences, then passes the current size and position
 * slider values to the player view model. The font is saved before the style update runs.
 */
package com.weldevio.player.view.settings

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.weldevio.player.v2.viewmodels.HdrTestViewModel
import preferences.AppPreferences

suspend fun applySubtitleSettings(
    context: Context,
    playerViewModel: HdrTestViewModel,
    currentFontId: MutableState<String>,
    subtitleSize: MutableFloatState,
    subtitlePosition: MutableFloatState
) {
    AppPreferences.setSubtitleFontId(context, currentFontId.value)

    playerViewModel.updateSubtitleStyle(subtitleSize.floatValue, subtitlePosition.floatValue)
}
