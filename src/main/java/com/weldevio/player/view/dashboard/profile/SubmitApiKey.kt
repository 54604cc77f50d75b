/*
 * Checks an addon's API key through the view model and shows the result in snackbars. On success
 * it saves the key, refreshes the addons and calls onBack. Both paths clear the loading flag and
 * the entered credential.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import kotlinx.coroutines.delay

internal suspend fun submitApiKey(
    keyboard: SoftwareKeyboardController?,
    thirdParties: ThirdPartyViewModel,
    name: String,
    snackBarHostState: SnackbarHostState,
    onBack: () -> Unit,
    keyFocusRequester: FocusRequester,
    isLoading: MutableState<Boolean>,
    credential: MutableState<String>
) {
    // Ignores a second submit while one is still in progress.
    if (isLoading.value) return
    keyboard?.hide()
    isLoading.value = true
    val result = thirdParties.verifyCredential(name, credential.value)
    // A null result means the key was rejected, so focus returns to the key field and the field is
    // cleared for another try.
    if (result == null) {
        snackBarHostState.showSnackbar("Invalid API Key")
        keyFocusRequester.requestFocus()
        isLoading.value = false
        credential.value = ""
        return
    }
    val email = result.email
    snackBarHostState.showSnackbar(
        "Connected to $name successfully, " +
            (if (email.isNotEmpty()) "Email: $email" else "")
    )
    // Reads the credential before it is blanked at the end.
    thirdParties.updateAddon(name, credential.value)
    thirdParties.refreshAddons()
    delay(3000L)
    snackBarHostState.showSnackbar("Update addon successfully")
    onBack()
    isLoading.value = false
    credential.value = ""
}
