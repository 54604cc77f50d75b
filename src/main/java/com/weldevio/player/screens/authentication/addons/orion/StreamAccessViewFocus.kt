/*
 * Requests focus on the requester for the stream-access view's first item.
 */
package com.weldevio.player.screens.authentication.addons.orion

import androidx.compose.ui.focus.FocusRequester

internal fun streamAccessViewFocus(firstItemFocusRequester: FocusRequester) {
  firstItemFocusRequester.requestFocus()
}
