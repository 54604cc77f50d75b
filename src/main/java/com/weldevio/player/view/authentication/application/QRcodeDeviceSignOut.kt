/*
 * Ends this device's QR login session by clearing its session data and detaching its listener,
 * both keyed by the device id.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import com.weldevio.core.data.repository.firebase.FirebaseRepository
import com.weldevio.core.utils.DeviceIdUtils

private suspend fun signOutDevice(context: Context,) {
    // Cleanup session
    FirebaseRepository.clearDeviceSession(DeviceIdUtils.deviceId(context))
    FirebaseRepository.detachDeviceListener(DeviceIdUtils.deviceId(context))
}
