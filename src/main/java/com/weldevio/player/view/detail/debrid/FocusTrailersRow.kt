/*
 * Requests focus on the given trailer-row requester and does nothing else.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.ui.focus.FocusRequester

suspend fun focusTrailersRow(
    trailerRowFocusRequester: FocusRequester
) {
    trailerRowFocusRequester.requestFocus()
}
