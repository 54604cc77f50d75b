/*
 * Handles the result of an activation-key attempt according to the current profile status. On
 * success it shows a snackbar, logs an analytics event, saves and activates the key held by
 * apiKeyHolder, then calls onDone. showSnackbar suspends until the snackbar is dismissed, so each
 * later step waits for it.
 */
package com.weldevio.player.view.authentication.application

import analytics.Analytics
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.application.ProfileState
import com.weldevio.core.utils.FirebaseKeyEvent
import kotlinx.coroutines.delay
import storage.FileActions

suspend fun activeKeyActivation(
    snackBarHostState: SnackbarHostState,
    activeKeySuccessMessage: String,
    context: Context,
    applicationViewModels: ApplicationViewModel,
    onDone: () -> Unit,
    activeKeyFailedMessage: String,
    profileState: State<ProfileState>,
    isLoading: MutableState<Boolean>,
    activeKey: MutableState<String>
) {
    when (profileState.value.status) {
        // Pending shows nothing and leaves isLoading unchanged.
        Status.ON_PENDING -> Unit
        Status.ON_SUCCESS -> {
            isLoading.value = true
            snackBarHostState.showSnackbar(activeKeySuccessMessage)
            Analytics.logEvent(
                FirebaseKeyEvent.ACTIVATION_SUCCESS.eventName(),
                mapOf(
                    "time" to System.currentTimeMillis().toString(),
                    "key_value" to activeKey.value
                )
            )
            // The saved and activated key comes from apiKeyHolder, while the analytics event
            // records the text in activeKey.
            FileActions.saveActiveKey(context, applicationViewModels.apiKeyHolder.key.value)
            // The two-second pause runs after the key is saved and before it is activated.
            delay(2000)
            applicationViewModels.activateKey(applicationViewModels.apiKeyHolder.key.value)
            onDone()
        }

        Status.ON_FAILURE -> {
            snackBarHostState.showSnackbar(activeKeyFailedMessage)
        }
    }

}
