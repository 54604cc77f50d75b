/*
 * Moves input focus to the button attached to the given focus requester.
 */
package com.weldevio.player.view.policy

import androidx.compose.ui.focus.FocusRequester

private suspend fun requestTermsButtonFocus(
    buttonFocusRequester: FocusRequester
) {
    buttonFocusRequester.requestFocus()
}
