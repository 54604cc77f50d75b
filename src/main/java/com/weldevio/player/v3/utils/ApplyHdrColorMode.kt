/*
 * On API 26 and newer, sets the window color mode to HDR when the state is true and to default
 * otherwise. A null activity or window is left alone, and no view model flag is recorded.
 */
package com.weldevio.player.v3.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.compose.runtime.State

fun applyHdrColorMode(
    activity: Activity?,
    shouldEnableHDR: State<Boolean>
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        activity?.window?.colorMode =
            if (shouldEnableHDR.value) {
                ActivityInfo.COLOR_MODE_HDR
            } else {
                ActivityInfo.COLOR_MODE_DEFAULT
            }
    }
}
