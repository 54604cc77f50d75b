/*
 * Requests focus on the requester for the sort-languages view's first item.
 */
package com.weldevio.player.screens.authentication.addons.orion

import androidx.compose.ui.focus.FocusRequester

internal fun sortLanguagesViewFocus(firstItemFocusRequester: FocusRequester) {
  firstItemFocusRequester.requestFocus()
}
