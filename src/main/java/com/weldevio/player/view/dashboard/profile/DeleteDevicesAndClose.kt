/*
 * Deletes the devices through the repository and reloads the user, then clears the loading flag
 * and calls onBack, each step waiting on the one before it.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel

suspend fun deleteDevicesAndClose(
    applicationViewModels: ApplicationViewModel,
    isLoading: MutableState<Boolean>,
    onBack: () -> Unit
) {
    isLoading.value = true
    applicationViewModels.deviceRepository.deleteDevices()
    applicationViewModels.reloadUser()
    isLoading.value = false
    onBack.invoke()
}
