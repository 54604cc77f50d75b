/*
 * After CoroutineYielder.yieldFrame returns, requests focus through the given content focus
 * requester.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.ui.focus.FocusRequester
import unnamed.CoroutineYielder

suspend fun focusContentAfterYield(contentFocusRequester: FocusRequester) {
    CoroutineYielder.yieldFrame()
    contentFocusRequester.requestFocus()
}
