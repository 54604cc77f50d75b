/*
 * Moves focus to the first item through the requester passed in.
 */
package com.weldevio.player.view.authentication.addons.orion

import androidx.compose.ui.focus.FocusRequester

private suspend fun focusFirstItem(firstItemFocusRequester: FocusRequester) {
    firstItemFocusRequester.requestFocus()
}
