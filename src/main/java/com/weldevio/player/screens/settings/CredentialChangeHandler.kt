/*
 * Wraps a CredentialField in a callback that forwards every new TextFieldValue to its
 * onValueChange.
 */
package com.weldevio.player.screens.settings

import androidx.compose.ui.text.input.TextFieldValue
import com.weldevio.player.core.CredentialField

private fun credentialChangeHandler(credentialField: CredentialField): (TextFieldValue) -> Unit {
    return { new -> credentialField.onValueChange(new) }
}
