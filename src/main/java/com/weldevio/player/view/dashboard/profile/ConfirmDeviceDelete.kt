/*
 * Removes the device held in currentDevice, reloads the user, then shifts focus and closes the
 * delete dialog.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.k_2
import androidx.compose.ui.focus.n_2
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.Device

private suspend fun confirmDeviceDelete(
    localFocusRequester: k_2,
    isLoading: MutableState<Boolean>,
    currentDevice: MutableState<Device?>,
    applicationViewModels: ApplicationViewModel,
    isOpenDelete: MutableState<Boolean>
) {
    // While isLoading is true a repeated call does nothing, so a second removal is never issued.
    if (isLoading.value) return
    isLoading.value = true

    // With no current device nothing is removed, but focus still moves and the dialog still
    // closes.
    currentDevice.value?.let { device ->
        applicationViewModels.removeDevice(device.deviceId)
        applicationViewModels.reloadUser()
    }

    // 3 is a focus direction constant from the focus package
    (localFocusRequester as n_2).i(3, true)
    isOpenDelete.value = false
    isLoading.value = false
}
