/*
 * Deletes a device by its id, reloads the device list, and keeps the loading flag true for the
 * whole sequence.
 */
package com.weldevio.player.view.dashboard.devices

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.Device

private suspend fun removeDevice(applicationViewModel: ApplicationViewModel, device: Device, isLoading: MutableState<Boolean>) {
	isLoading.value = true
	applicationViewModel.deviceService.deleteDevice(device.deviceId)
	applicationViewModel.reloadDevices()
	isLoading.value = false
}
