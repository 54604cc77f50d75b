/*
 * Asks the given focus requester to take focus; nothing else happens.
 */
package com.weldevio.player.view.playlist

import androidx.compose.ui.focus.FocusRequester

fun requestM3uNameFocus(nameFocusRequester: FocusRequester) {
    nameFocusRequester.requestFocus()
}
