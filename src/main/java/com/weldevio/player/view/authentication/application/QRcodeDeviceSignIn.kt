/*
 * Signs in with an email address through the view model and sends the device id with the request.
 * On success it stores the email and a bearer token, ends the device's QR session and restarts
 * MainActivity. The loading flag stays raised until either outcome finishes.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.repository.firebase.FirebaseRepository
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.GoogleSignInRequest
import com.weldevio.core.utils.DeviceIdUtils
import com.weldevio.player.R
import com.weldevio.player.app.MainActivity
import preferences.AppPreferences

private suspend fun signInWithEmail(
    applicationViewModels: ApplicationViewModel,
    email: String,
    context: Context,
    snackBarHostState: SnackbarHostState,
    loginSuccessMessage: String,
    isLoading: MutableState<Boolean>
) {
    isLoading.value = true
    val result = applicationViewModels.signInWithGoogle(
        GoogleSignInRequest(
            email,
            null,
            null,
            DeviceIdUtils.deviceId(context)
        )
    )
    // A null result counts as a failure, so the snackbar names the email and nothing is saved.
    if (result == null) {
        snackBarHostState.showSnackbar(
            context.getString(R.string.login_cant_login_with_email, email)
        )
        isLoading.value = false
    } else {
        AppPreferences.saveUserEmail(context, email)
        // The stored token already carries its prefix, so an access token abc is saved as "Bearer
        // abc".
        AppPreferences.saveAuthToken(context, "Bearer ${result.accessToken}")
        // showSnackbar suspends until the snackbar is dismissed, so the cleanup and restart below
        // wait for that.
        snackBarHostState.showSnackbar(loginSuccessMessage)
        FirebaseRepository.clearDeviceSession(DeviceIdUtils.deviceId(context))
        FirebaseRepository.detachDeviceListener(DeviceIdUtils.deviceId(context))
        try {
            val intent = Intent(context, MainActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start MainActivity, and CLEAR_TOP removes
                // activities above an existing instance.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
            if (context is MainActivity) {
                context.finish()
            }
        } catch (e: Exception) {
            // Ignore exception
        }
        isLoading.value = false
    }
}
