/*
 * Moves focus to the key text field after a 500 ms suspending pause, but only when
 * isTrue(isShowFeature) is false.
 */
package com.weldevio.player.view.authentication.application

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestActiveKeyFocus(
    textFieldFocusRequester: FocusRequester,
    isShowFeature: MutableState<Boolean>
) {
    if (!isTrue(isShowFeature)) {
        delay(500)
        textFieldFocusRequester.requestFocus()
    }
}
