/*
 * Runs a QR-code sign-in with Orion. It starts authentication, holds the loading flag for one
 * second, then polls for the user until the auth code's expiration runs out. On success it shows
 * the user's email and calls onDone. Otherwise it shows a failure message and calls onBack.
 */
package com.weldevio.player.view.authentication.addons.orion

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.media.OrionViewModel
import com.weldevio.core.models.streams.AuthCodeResponse
import com.weldevio.core.models.streams.UserO
import com.weldevio.player.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun authenticateWithOrionQrCode(
    orionViewModel: OrionViewModel,
    backFocusRequester: FocusRequester,
    snackBarHostState: SnackbarHostState,
    context: Context,
    onBack: () -> Unit,
    onDone: (UserO) -> Unit,
    isLoading: MutableState<Boolean>,
    auth: State<AuthCodeResponse>,
) {
    isLoading.value = true

    orionViewModel.startAuth()
    backFocusRequester.requestFocus()

    delay(1000L)
    isLoading.value = false

    // The expiration is read once, in seconds, when the timeout starts. For example, 600 gives a
    // ten-minute limit, after which polling is cancelled and user is null.
    val user = withTimeoutOrNull(
        auth.value.expiration.toDuration(DurationUnit.SECONDS)
    ) {
        userWithTimeout(orionViewModel, auth)
    }

    if (user != null) {
        snackBarHostState.showSnackbar(
            context.getString(R.string.tv_orion_authenticated_successfully_with_email, user.email),
            duration = SnackbarDuration.Short
        )
        // showSnackbar suspends until the message is dismissed, so onDone and onBack run only
        // after the short snackbar closes.
        onDone(user)
    } else {
        snackBarHostState.showSnackbar(
            context.getString(R.string.tv_orion_cant_authenticate),
            duration = SnackbarDuration.Short
        )
        onBack()
    }
}
