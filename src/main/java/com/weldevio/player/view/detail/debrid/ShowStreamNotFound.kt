/*
 * Handles the result count of a stream lookup. With zero results it shows the not-found message
 * and hides the stream source view; otherwise it focuses the last item after one frame.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

private suspend fun showStreamNotFound(
    num: Int,
    snackBarHostState: SnackbarHostState,
    stream_not_found: String,
    lastItemFocusRequester: FocusRequester,
    isShowStreamSource: MutableState<Boolean>
) {
    if (num == 0) {
        snackBarHostState.showSnackbar(stream_not_found)
        // Runs only after showSnackbar returns, which happens once the snackbar is dismissed.
        isShowStreamSource.value = false
    } else {
        awaitFrame()
        lastItemFocusRequester.requestFocus()
    }
}
