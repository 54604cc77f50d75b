/*
 * Function object that forwards each text field value change, unchanged, to the shared
 * TvTextFieldState.
 */
package com.weldevio.player.core

import androidx.compose.ui.text.input.TextFieldValue

internal class TextFieldTVInputHandler(
    private val state: TvTextFieldState
) : (TextFieldValue) -> Unit {

    override fun invoke(input: TextFieldValue) {
        state.onValueChange(input)
    }
}
