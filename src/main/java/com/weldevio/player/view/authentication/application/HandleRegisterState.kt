/*
 * Reacts to the outcome of registration stored in ProfileState.registerState. On success it logs a
 * sign_up event, records the account and credentials in preferences, shows a snackbar and then
 * starts a login. On failure it shows the server's message and reloads the profile.
 */
package com.weldevio.player.view.authentication.application

import analytics.Analytics
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.application.ProfileState
import preferences.AppPreferences

@Composable
internal fun HandleRegisterState(
    snackBarHostState: SnackbarHostState,
    applicationViewModels: ApplicationViewModel,
    context: Context,
    profileState: State<ProfileState>,
    isLoading: MutableState<Boolean>,
    email: MutableState<String>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>
) {

    // Keyed only on registerState, so other ProfileState changes don't rerun this block.
    LaunchedEffect(profileState.value.registerState) {
        // 1 = registration succeeded, 2 = registration failed
        when (profileState.value.registerState.ordinal) {
            // The branch depends on the enum's declaration order, so reordering its constants
            // changes which branch runs.
            1 -> {

                Analytics.logEvent(
                    name = "sign_up",
                    params = mapOf(
                        "method" to "email",
                        "environment" to "DEBUG",
                        "time" to System.currentTimeMillis().toString()
                    )
                )

                AppPreferences.setAccountRegistered(context, true)
                // Set before the snackbar and login so the loading indicator stays on through the
                // following login.
                isLoading.value = true

                snackBarHostState.showSnackbar(
                    message = "Account registered successfully"
                )

                // Credentials are saved before login starts, so they are stored even if the login
                // fails.
                AppPreferences.saveEmail(context, email.value)
                AppPreferences.savePassword(context, password.value)

                // Logs in with the confirmation field's value as the password.
                applicationViewModels.login(
                    email.value,
                    confirmPassword.value
                )
            }

            2 -> {
                snackBarHostState.showSnackbar(
                    message = profileState.value.registerMessage
                )

                // Runs only after the failure snackbar is dismissed or times out.
                applicationViewModels.loadProfile()
            }

            else -> {}
        }
    }
}
