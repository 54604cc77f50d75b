/*
 * Moves input focus to the button attached to the given focus requester.
 */
package com.weldevio.player.view.policy

import androidx.compose.ui.focus.FocusRequester

private suspend fun requestDisclaimerButtonFocus(
    buttonFocusRequester: FocusRequester
) {
    buttonFocusRequester.requestFocus()
}
