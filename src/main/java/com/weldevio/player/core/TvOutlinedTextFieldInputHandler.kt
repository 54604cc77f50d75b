/*
 * Same forwarding as the plain handler: each TextFieldValue goes unchanged to state.onValueChange,
 * nothing else.
 */
package com.weldevio.player.core

import androidx.compose.ui.text.input.TextFieldValue

internal class TvOutlinedTextFieldInputHandler(
    private val state: TvTextFieldState
) : (TextFieldValue) -> Unit {

    override fun invoke(input: TextFieldValue) {
        state.onValueChange(input)
    }
}
