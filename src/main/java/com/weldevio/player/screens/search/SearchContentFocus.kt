/*
 * After one frame, requests focus for the content only when the last key focus requester string is
 * empty.
 */
package com.weldevio.player.screens.search

import unnamed.Delays
import unnamed.FocusRequest

internal suspend fun searchContentFocus(
    lastKeyFocusRequester: String,
    contentFocusRequester: FocusRequest
) {
    Delays.awaitFrame()
    if (lastKeyFocusRequester.isEmpty()) {
        FocusRequest.requestFocus(contentFocusRequester)
    }
}
