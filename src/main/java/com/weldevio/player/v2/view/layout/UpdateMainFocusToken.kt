/*
 * Increments the focus-restore token only when the route equals "main"; otherwise nothing changes.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.runtime.MutableState

fun updateMainFocusToken(
    currentRoute: String?,
    restoreMainFocusToken: MutableState<Int>
) {
    if (currentRoute == "main") {
        restoreMainFocusToken.value++
    }
}
