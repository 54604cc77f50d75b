/*
 * Sets the activity window to HDR or default color mode from a Compose state and copies the same
 * flag into the view model. Nothing happens below API 26 or when there is no activity or window.
 */
package com.weldevio.player.v2.view.surface

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.compose.runtime.State
import com.weldevio.player.v2.viewmodels.Media3ViewModel

fun updateHdrWindowMode(
    activity: Activity?,
    vm: Media3ViewModel,
    shouldUseHdrWindow: State<Boolean>
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        activity?.window?.let { window ->
            window.colorMode =
                if (shouldUseHdrWindow.value) ActivityInfo.COLOR_MODE_HDR else ActivityInfo.COLOR_MODE_DEFAULT
            // The flag is written only when a window exists, so otherwise the view model keeps its
            // earlier value.
            vm.hdrWindowEnabled.value = shouldUseHdrWindow.value
        }
    }
}
