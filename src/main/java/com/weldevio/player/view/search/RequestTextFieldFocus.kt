/*
 * Asks the given focus requester to move input focus to its component.
 */
package com.weldevio.player.view.search

import androidx.compose.ui.focus.FocusRequester

private suspend fun requestTextFieldFocus(textFieldFocusRequester: FocusRequester) {
    textFieldFocusRequester.requestFocus()
}
