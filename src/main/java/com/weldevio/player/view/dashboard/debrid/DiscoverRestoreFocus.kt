/*
 * Requests focus on the given requester, for returning focus to it.
 */
package com.weldevio.player.view.dashboard.debrid

import androidx.compose.ui.focus.FocusRequester

suspend fun restoreFocus(restoreFocusRequester: FocusRequester) {
    restoreFocusRequester.requestFocus()
}
