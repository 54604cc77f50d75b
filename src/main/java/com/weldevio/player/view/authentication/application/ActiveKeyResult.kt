/*
 * Handles the result of a key activation by branching on the status in profileState. On success it
 * shows a message, stores and activates the current key with the given version, then relaunches
 * MainActivity. On failure it clears loading, shows an error and calls onActivated, and other
 * statuses do nothing. It suspends, so it must run inside a coroutine.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.application.ProfileState
import com.weldevio.core.data.viewmodels.application.Status
import com.weldevio.player.app.MainActivity
import com.weldevio.player.utils.ActiveKeyPreferences

private suspend fun activeKeyResult(
    snackBarHostState: SnackbarHostState,
    context: Context,
    applicationViewModels: ApplicationViewModel,
    profileState: State<ProfileState>,
    isLoading: MutableState<Boolean>,
    activeKeySuccessMessage: String,
    activeKeyFailedMessage: String,
    version: Int,
) {
    when (profileState.value.status) {
        Status.Success -> {
            isLoading.value = true
            // showSnackbar suspends until the snackbar is dismissed, so saving and activation
            // start only after the message goes away.
            snackBarHostState.showSnackbar(activeKeySuccessMessage)
            ActiveKeyPreferences.saveActiveKey(context, applicationViewModels.activeKey.flow.value)
            applicationViewModels.activate(
                applicationViewModels.activeKey.flow.value,
                version
            )
            isLoading.value = false
            // Restart the main screen so the activated key takes effect
            try {
                val intent = Intent(context, MainActivity::class.java)
                // NEW_TASK lets a context that is not an activity start it, and CLEAR_TOP drops
                // activities above an existing MainActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
                (context as? MainActivity)?.finish()
            } catch (ignored: Exception) { }
        }

        Status.Failed -> {
            isLoading.value = false
            snackBarHostState.showSnackbar(activeKeyFailedMessage)
            applicationViewModels.onActivated()
        }

        else -> {}
    }
}
