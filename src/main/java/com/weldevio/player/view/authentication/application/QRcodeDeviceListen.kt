/*
 * Sets up QR-code login for this device. It first clears the device's session data and detaches
 * its listener in the repository, then writes an empty QRLoginWithDevice record under the device
 * id. Finally it attaches a value listener to that device's node, and the listener passes updates
 * to a DeviceUpdateHandler built from the caller's scope, loading flag, view model and snackbar
 * host.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.repository.firebase.FirebaseRepository
import com.weldevio.core.data.repository.firebase.FirebaseValueListener
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.firebase.QRLoginWithDevice
import com.weldevio.core.utils.DeviceIdUtils
import kotlinx.coroutines.CoroutineScope

private suspend fun listenForDeviceLogin(
    context: Context,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    applicationViewModels: ApplicationViewModel,
    snackBarHostState: SnackbarHostState,
    loginSuccessMessage: String
) {
    // The same device id keys the session, the listener map and the watched node, so all of them
    // refer to one slot.
    FirebaseRepository.clearDeviceSession(DeviceIdUtils.deviceId(context))
    FirebaseRepository.detachDeviceListener(DeviceIdUtils.deviceId(context))
    FirebaseRepository.writeQrLogin(
        DeviceIdUtils.deviceId(context),
        QRLoginWithDevice()
    )

    val deviceId = DeviceIdUtils.deviceId(context)
    val onUpdate = DeviceUpdateHandler(
        scope,
        isLoading,
        applicationViewModels,
        context,
        snackBarHostState,
        loginSuccessMessage
    )
    // Watch this device's node and remember the listener so it can be detached later
    val deviceReference = FirebaseRepository.devicesReference.child(deviceId)
    // The second argument is passed as an empty lambda, and the handler goes in the last position.
    val listener = FirebaseValueListener(deviceId, { }, onUpdate)
    FirebaseRepository.deviceListeners[deviceId] = listener
    deviceReference.addValueEventListener(listener)
}
