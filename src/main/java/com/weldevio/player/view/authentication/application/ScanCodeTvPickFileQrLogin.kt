/*
 * Logs another device in from a QR payload read from a picked file. It decodes the payload with a
 * fixed key and checks its format, then sends the id and the user's email to FirebaseRepository
 * and closes. The handle flag stops overlapping runs.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.repository.firebase.FirebaseRepository
import com.weldevio.core.data.viewmodels.application.ProfileState
import com.weldevio.core.models.firebase.QRLoginWithDevice
import com.weldevio.nativelib.base.NativeLib
import preferences.AppPreferences

suspend fun handlePickedQrLogin(
    data: String,
    profile: ProfileState,
    context: Context,
    handle: MutableState<Boolean>,
    onClose: () -> Unit
) {
    if (handle.value) return
    setStateValue(handle, true)

    // The decoded payload must have the form "weldevio:<id>"
    val encryptedArgs = NativeLib.decode(data, "com.weldevio.player").split(":")
    // "weldevio:abc" splits into two parts and passes; "weldevio:a:b" gives three parts and is
    // rejected.
    if (encryptedArgs.size != 2 || encryptedArgs[0] != "weldevio") {
        setStateValue(handle, false)
        return
    }

    FirebaseRepository.loginWithQrDevice(
        encryptedArgs[1],
        QRLoginWithDevice(
            profile.user?.email ?: AppPreferences.getPreferences(context)
                .getString("email", "") ?: ""
        )
    )
    setStateValue(handle, false)
    // Posting to the main looper runs onClose on the main thread, whatever dispatcher this
    // coroutine uses.
    Handler(Looper.getMainLooper()).post(onClose)
}
