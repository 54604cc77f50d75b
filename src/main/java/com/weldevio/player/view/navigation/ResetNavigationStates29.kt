/*
 * Clears navigation focus state: it disables focusing, marks the menu as unfocused and sets any
 * pending initial option to null.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState

fun resetNavigationStates29(
    canFocusState: MutableState<Boolean>,
    isMenuFocusedState: MutableState<Boolean>,
    initOptionState: MutableState<Any?>
) {
    FocusStateUtils.setCanFocus(canFocusState, false)
    FocusStateUtils.setMenuFocused(isMenuFocusedState, false)
    initOptionState.value = null
}
