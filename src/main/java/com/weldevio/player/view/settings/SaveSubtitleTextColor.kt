package com.weldevio.player.view.settings

import android.content.Context
import subtitle.SubtitleColorSettings
import preferences.AppPreferences

/**
 * Normalizes the saved subtitle text color and stores the corrected value if it changed.
 */
suspend fun saveSubtitleTextColor(savedTextColor: Int, context: Context) {
    // Writes only when clamping changed the value, so an in-range color is never rewritten.
    val clamped = SubtitleColorSettings.clampTextColor(savedTextColor)
    if (clamped != savedTextColor) {
        AppPreferences.setSubtitleTextColor(context, clamped)
    }
}
