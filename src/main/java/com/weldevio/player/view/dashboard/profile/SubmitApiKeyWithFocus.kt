/*
 * Runs the same steps as submitApiKey, but after hiding the keyboard it moves focus to the submit
 * requester before the key is checked.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import kotlinx.coroutines.delay

internal suspend fun submitApiKeyWithFocus(
    keyboard: SoftwareKeyboardController?,
    submitFocusRequester: FocusRequester,
    thirdParties: ThirdPartyViewModel,
    name: String,
    snackBarHostState: SnackbarHostState,
    onBack: () -> Unit,
    keyFocusRequester: FocusRequester,
    isLoading: MutableState<Boolean>,
    credential: MutableState<String>
) {
    // The loading flag stops repeated submits, and it is cleared on both the failure and success
    // paths.
    if (isLoading.value) return
    keyboard?.hide()
    // Focus goes to the submit requester while verification runs.
    submitFocusRequester.requestFocus()
    isLoading.value = true
    val result = thirdParties.verifyCredential(name, credential.value)
    // If verification fails, focus goes back to the key field and the credential is cleared.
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
    thirdParties.updateAddon(name, credential.value)
    thirdParties.refreshAddons()
    // showSnackbar suspends until its message is dismissed, so the second message comes at least
    // three seconds after that.
    delay(3000L)
    snackBarHostState.showSnackbar("Update addon successfully")
    onBack()
    isLoading.value = false
    credential.value = ""
}
