/*
 * Requests focus on the search text field only when shouldFocusInput holds.
 */
package com.weldevio.player.view.search

import androidx.compose.ui.focus.FocusRequester

internal suspend fun SearchDebridTraktFocus(
    shouldFocusInput: Boolean,
    textFieldFocusRequester: FocusRequester,
) {
    if (shouldFocusInput) {
        textFieldFocusRequester.requestFocus()
    }
}
