/*
 * Waits 500 ms and then focuses the text field, skipping both the wait and the focus request while
 * isShowFeature is true.
 */
package com.weldevio.player.view.authentication.application

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun focusRequestAfterDelay(
    textFieldFocusRequester: FocusRequester,
    isShowFeature: MutableState<Boolean>,
) {
    if (!isShowFeature.value) {
        delay(500)
        textFieldFocusRequester.requestFocus()
    }
}
