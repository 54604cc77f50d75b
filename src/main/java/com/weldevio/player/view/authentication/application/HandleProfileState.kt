/*
 * Reacts to profile state emitted by the application view model after a login attempt. On a
 * success that carries a token it schedules a welcome notification, saves the token and a
 * first-launch flag, and then restarts MainActivity after one second. On an error it shows a
 * snackbar and asks the view model to reload the profile. Loading states are ignored.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.application.ProfileState
import com.weldevio.core.utils.UiState
import com.weldevio.player.app.MainActivity
import com.weldevio.player.core.notification.BaseNotifyWorker
import kotlinx.coroutines.delay
import preferences.AppPreferences
import java.util.concurrent.TimeUnit

@Composable
internal fun HandleProfileState(
    snackBarHostState: SnackbarHostState,
    applicationViewModels: ApplicationViewModel,
    profileState: State<ProfileState>,
    context: Context
) {
    // Keyed on the whole ProfileState value, so each new emission cancels the running block,
    // including its one-second delay, and starts it again.
    LaunchedEffect(profileState.value) {
        if (profileState.value.uiState == UiState.LOADING) return@LaunchedEffect

        val access = profileState.value.accessToken

        if (profileState.value.uiState == UiState.SUCCESS && access != null) {
            // Cancelling by the same tag before enqueueing keeps only one pending welcome
            // notification, even if success is emitted more than once.
            WorkManager.getInstance(context)
                .cancelAllWorkByTag("trial_notify_tag")

            // The worker runs about 10 seconds later and receives the title and message as input
            // data.
            val workRequest = OneTimeWorkRequestBuilder<BaseNotifyWorker>()
                .setInitialDelay(10, TimeUnit.SECONDS)
                .setInputData(
                    workDataOf(
                        "title" to "Welcome to Flickora",
                        "message" to "Account registered successfully. Enjoy your 7-day Premium trial with full access."
                    )
                )
                .addTag("trial_notify_tag")
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)

            // The token is stored with the Bearer scheme already prefixed.
            AppPreferences.saveAccessToken(context, "Bearer ${access.accessToken}")
            AppPreferences.getPreferences(context).edit()
                .putBoolean("is_first_launch_app", true)
                .apply()

            // Navigation waits one second; a new state emitted during this wait cancels it.
            delay(1000)

            try {
                val intent = Intent(context, MainActivity::class.java).apply {
                    // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP removes
                    // any activities above an existing MainActivity.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }

                context.startActivity(intent)

                (context as? MainActivity)?.finish()

            } catch (e: Exception) {
                // Navigation failures are ignored
            }

            return@LaunchedEffect
        }

        // showSnackbar suspends until the snackbar is dismissed, so the profile reload starts only
        // after the user has seen the message.
        if (profileState.value.uiState == UiState.ERROR) {
            // An empty error string falls back to the generic login message.
            val msg = profileState.value.error.ifEmpty {
                "Login failed, please try again later"
            }

            snackBarHostState.showSnackbar(msg)
            applicationViewModels.loadProfile()
        }
    }
}
