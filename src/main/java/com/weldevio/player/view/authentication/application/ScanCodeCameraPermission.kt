/*
 * Launches the camera permission request through the given launcher, but only while the tracked
 * permission state is still false.
 */
package com.weldevio.player.view.authentication.application

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

fun requestCameraPermissionIfMissing(
    launcherRequestCameraPermission: ActivityResultLauncher<String>,
    hasCamPermission: MutableState<Boolean>
) {
    if (!hasCamPermission.value) {
        launcherRequestCameraPermission.launch(Manifest.permission.CAMERA)
    }
}
