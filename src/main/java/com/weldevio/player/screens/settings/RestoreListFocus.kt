/*
 * Moves focus back to the list only when restoreListFocusOnReturn is set, then clears that flag so
 * the restore happens once per return.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

private suspend fun restoreListFocus(
    listFocusRequester: FocusRequester,
    onUpdateCanFocused: (Boolean) -> Unit,
    restoreListFocusOnReturn: MutableState<Boolean>
) {
    if (!restoreListFocusOnReturn.value) {
        return
    }

    awaitFrame()
    listFocusRequester.requestFocus()

    awaitFrame()
    onUpdateCanFocused(true)

    // The flag is cleared last, so cancellation at either awaitFrame leaves it set.
    restoreListFocusOnReturn.value = false
}
