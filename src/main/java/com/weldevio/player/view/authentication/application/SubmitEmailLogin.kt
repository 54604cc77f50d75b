/*
 * Acts on the profile login state already held rather than sending credentials. When it reports
 * success with a token, an analytics event is logged, credentials and flags are saved, and
 * MainActivity is relaunched. When it reports an error, the message is shown and the profile state
 * is reset through the view model.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.application.ProfileState
import com.weldevio.core.utils.UiState
import com.weldevio.player.app.MainActivity
import preferences.AppPreferences
import analytics.Analytics

suspend fun submitEmailLogin(
    profileState: ProfileState,
    snackBarHostState: SnackbarHostState,
    applicationViewModel: ApplicationViewModel,
    context: Context,
    email: MutableState<String>,
    password: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    // A LOADING state returns at once.
    if (profileState.uiState == UiState.LOADING) return
    val state = profileState.accessToken
    // Any state other than SUCCESS with a token, or ERROR, falls through and does nothing.
    if (profileState.uiState == UiState.SUCCESS && state != null) {
        val getEmail = email.value.trim()
        val getPassword = password.value.trim()
        Analytics.logEvent(
            "login", mapOf(
                "method" to "email",
                "time" to System.currentTimeMillis().toString()
            )
        )
        AppPreferences.saveEmail(context = context, email = getEmail)
        AppPreferences.savePassword(context = context, password = getPassword)
        AppPreferences.saveToken(
            context = context,
            tokenCode = "Bearer " + state.accessToken
        )
        isLoading.value = true
        snackBarHostState.showSnackbar("Login successfully, Welcome to Weldevio")
        AppPreferences.setLoggedIn(context = context, value = true)
        val preferences = AppPreferences.getPreferences(context = context).edit()
        // This flag is written straight through the preferences editor, and apply() commits it
        // asynchronously.
        preferences.putBoolean("is_first_launch_app", true)
        preferences.apply()
        try {
            // Restart the main screen as a fresh task
            val i = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(i)
            (context as? MainActivity)?.finish()
        } catch (e: Exception) {
        }
    } else if (profileState.uiState == UiState.ERROR) {
        // An empty errorMessage falls back to the generic failure text.
        snackBarHostState.showSnackbar(
            profileState.errorMessage.ifEmpty { "Login failed, please try again" },
        )
        applicationViewModel.resetProfileState()
    }
}
