/*
 * Passes false for canFocus and isMenuFocused to FocusStateUtils and sets initOption to null,
 * leaving the selected mode unchanged.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import com.weldevio.core.utils.ScreenApplication

internal suspend fun resetMenuFocusState(
    canFocus: MutableState<Boolean>,
    isMenuFocused: MutableState<Boolean>,
    initOption: MutableState<ScreenApplication?>,
) {
    FocusStateUtils.setCanFocus(canFocus, false)
    FocusStateUtils.setMenuFocused(isMenuFocused, false)
    initOption.value = null
}
