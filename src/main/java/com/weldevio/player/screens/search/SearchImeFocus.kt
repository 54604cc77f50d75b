/*
 * When the last key focus requester string is non-empty, waits one frame and then shows the TV
 * keyboard for the view; otherwise it returns at once.
 */
package com.weldevio.player.screens.search

import android.view.View
import unnamed.Delays
import unnamed.ImeController
import unnamed.TvIme
import unnamed.TvImeFocus

internal suspend fun searchImeFocus(
    lastKeyFocusRequester: String,
    view: View,
    keyboardController: ImeController,
    tvImeFocus: TvImeFocus
) {
    if (lastKeyFocusRequester.isEmpty()) {
        return
    }
    Delays.awaitFrame()
    TvIme.showKeyboard(view, keyboardController, tvImeFocus)
}
