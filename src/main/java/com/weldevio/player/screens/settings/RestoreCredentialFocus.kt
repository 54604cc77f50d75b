package com.weldevio.player.screens.settings

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

/**
 * Restore text field focus, falling back to the submit button if that fails
 */
private suspend fun restoreCredentialFocus(
    textFieldFocusRequester: FocusRequester,
    submitFocusRequester: FocusRequester
) {
    // Two frames pass before the text field is focused.
    awaitFrame()
    awaitFrame()
    // requestFocus throws if the requester is unattached, so the submit button is tried next and
    // its failure is ignored.
    runCatching { textFieldFocusRequester.requestFocus() }
        .onFailure {
            runCatching { submitFocusRequester.requestFocus() }
        }
}
