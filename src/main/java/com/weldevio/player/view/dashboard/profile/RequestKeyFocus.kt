/*
 * Requests input focus through the given focus requester, with nothing else done.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.ui.focus.FocusRequester

internal fun requestKeyFocus(keyFocusRequester: FocusRequester) {
    keyFocusRequester.requestFocus()
}
