/*
 * Requests focus on the requester for the sort-value view's first item.
 */
package com.weldevio.player.screens.authentication.addons.orion

import androidx.compose.ui.focus.FocusRequester

internal fun sortValueViewFocus(firstItemFocusRequester: FocusRequester) {
  firstItemFocusRequester.requestFocus()
}
