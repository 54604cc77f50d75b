/*
 * Clears a credential in both the Compose state and the CredentialField, waits on awaitFrame, then
 * focuses the text field and passes false to onUpdateCanFocused.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.player.core.CredentialField
import util.awaitFrame

private suspend fun clearCredential(
    credentialField: CredentialField,
    textFieldFocusRequester: FocusRequester,
    onUpdateCanFocused: (Boolean) -> Unit,
    credential: MutableState<String>
) {
    credential.value = ""
    credentialField.setText("")
    awaitFrame()
    textFieldFocusRequester.requestFocus()
    onUpdateCanFocused(false)
}
