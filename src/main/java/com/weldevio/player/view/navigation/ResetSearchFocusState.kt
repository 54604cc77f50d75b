/*
 * Clears the held option and the suppression flag, turns focus and menu focus off, stores the
 * given search-input flag and drops any pending one. It then selects the Search menu entry when
 * one exists, and needs no coroutine.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.AppModeState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.utils.ScreenApplication

/**
 * Resets the search focus state and selects the search menu item if present.
 */
fun resetSearchFocusState(
    effectiveShouldFocusSearchInput: Boolean,
    appModeState: AppModeState,
    applicationViewModel: ApplicationViewModel,
    initOption: MutableState<Any?>,
    suppressSearchFocusRestore: MutableState<Boolean>,
    canFocus: MutableState<Boolean>,
    isMenuFocused: MutableState<Boolean>,
    shouldFocusSearchInput: MutableState<Boolean>,
    pendingSearchShouldFocusInput: MutableState<Boolean?>
) {
    initOption.value = null
    suppressSearchFocusRestore.value = false
    FocusStateUtils.setCanFocus(canFocus, false)
    FocusStateUtils.setMenuFocused(isMenuFocused, false)
    shouldFocusSearchInput.value = effectiveShouldFocusSearchInput
    pendingSearchShouldFocusInput.value = null

    // indexOf gives -1 when Search is absent, so the guard skips selection; with Search third in
    // menuScreens it gives 2 and selectMenuItem(2) runs.
    val searchIndex = appModeState.menuScreens.indexOf(ScreenApplication.Search)
    if (searchIndex >= 0) {
        applicationViewModel.selectMenuItem(searchIndex)
    }
}
