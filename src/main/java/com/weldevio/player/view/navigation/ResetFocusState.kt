/*
 * Turns focus off through FocusStateUtils, marks the menu as unfocused and sets the held option to
 * null.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState

/**
 * Resets the focus state.
 */
suspend fun resetFocusState(
    canFocus: MutableState<Boolean>,
    isMenuFocused: MutableState<Boolean>,
    initOption: MutableState<Any?>
) {
    FocusStateUtils.setCanFocus(canFocus, false)
    FocusStateUtils.setMenuFocused(isMenuFocused, false)
    initOption.value = null
}
