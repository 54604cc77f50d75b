/*
 * Calls onBack only when the device count is within the limit, otherwise shows a short snackbar
 * and stays.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.application.ProfileState
import com.weldevio.core.models.application.Device

suspend fun enforceDeviceLimit(
    devicesState: State<List<Device>>,
    userState: State<ProfileState>,
    snackbarHostState: SnackbarHostState,
    onBack: () -> Unit
) {
    val deviceCount = devicesState.value.size
    // The limit is the size of the user's devices list, or 2 when the user or the list is null, so
    // 3 devices against 2 shows the snackbar.
    val maxDevices = userState.value.user?.devices?.size ?: 2
    if (deviceCount <= maxDevices) {
        onBack.invoke()
    } else {
        snackbarHostState.showSnackbar(
            message = "You've reached your device limit. Remove one device then press Back.",
            duration = SnackbarDuration.Short
        )
    }
}
