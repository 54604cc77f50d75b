/*
 * Requests focus on the requester for the video-quality view's first item.
 */
package com.weldevio.player.screens.authentication.addons.orion

import androidx.compose.ui.focus.FocusRequester

internal fun videoQualityViewFocus(firstItemFocusRequester: FocusRequester) {
  firstItemFocusRequester.requestFocus()
}
