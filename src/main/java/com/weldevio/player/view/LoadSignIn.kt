/*
 * Signs the user in with the backend on an IO thread. The email comes from the current auth
 * session when it has a Google provider and from stored preferences otherwise. Both branches build
 * the same request shape with device info, and when a token comes back they save its access token
 * and register the device with it.
 */
package com.weldevio.player.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.services.application.AuthSession
import com.weldevio.core.data.services.application.GoogleSignInUtils
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.GoogleSignInRequest
import com.weldevio.core.utils.DebugLog
import com.weldevio.core.utils.DefaultHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.AppPreferences

suspend fun loadSignIn(
    logoVisible: MutableState<Boolean>,
    googleSignInUtils: GoogleSignInUtils,
    applicationViewModel: ApplicationViewModel,
    context: Context
) {
    // The logo is shown before any network work starts.
    logoVisible.value = true

    withContext(Dispatchers.IO) {
        val currentUser = AuthSession.instance.currentUser
        // A null current user or null provider list makes this false, so such a user takes the
        // manual branch.
        val signInUsingIntent =
            currentUser?.providerData?.any { it.providerId == "google.com" } == true

        if (signInUsingIntent) {
            DebugLog.log("sign in method with Google")
            val payload = GoogleSignInRequest(
                AuthSession.instance.currentUser?.email ?: "",
                null,
                null,
                DefaultHeaders.deviceInfo(context)
            )
            val token = applicationViewModel.signIn(payload)
            // A null token leaves the stored token untouched, skips device registration and
            // reports nothing to the caller.
            if (token != null) {
                AppPreferences.saveAccessToken(context, token.accessToken)
                applicationViewModel.registerDevice(token.accessToken, 183)
            }
        } else {
            DebugLog.log("sign in method with manual")
            val email = AppPreferences.preferences(context).getString("email", "") ?: ""
            val payload = GoogleSignInRequest(
                email,
                null,
                null,
                DefaultHeaders.deviceInfo(context)
            )
            val token = applicationViewModel.signIn(payload)
            if (token != null) {
                AppPreferences.saveAccessToken(context, token.accessToken)
                applicationViewModel.registerDevice(token.accessToken, 183)
            }
        }
    }
}
