package com.weldevio.player.v2.view.layout

import android.content.Context
import unnamed.normalizeColor

fun saveSubtitleTextColor(
    savedTextColor: Int,
    context: Context
) {
    val normalized = normalizeColor(savedTextColor)
    // Only persist when the stored color had to be adjusted
    if (normalized != savedTextColor) {
        // apply() writes in the background; the file and key names must match wherever this color
        // is read.
        context.getSharedPreferences("com.weldevio.player", Context.MODE_PRIVATE)
            .edit()
            .putInt("subtitle_text_color", normalized)
            .apply()
    }
}
