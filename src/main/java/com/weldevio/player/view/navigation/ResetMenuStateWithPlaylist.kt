/*
 * Performs the same reset as resetMenuState, but also clears initOptionPlaylist and selects
 * PLAYLIST_HOME instead of HOME.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.AppModeState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.utils.ScreenApplication

suspend fun resetMenuStateWithPlaylist(
    appModeState: AppModeState,
    applicationViewModels: ApplicationViewModel,
    canFocus: MutableState<Boolean>,
    isMenuFocused: MutableState<Boolean>,
    initOption: MutableState<in Nothing?>,
    initOptionPlaylist: MutableState<in Nothing?>
){
    FocusStateUtils.setCanFocus(canFocus, false)
    FocusStateUtils.setMenuFocused(isMenuFocused, false)
    initOption.value = null
    initOptionPlaylist.value = null
    // If PLAYLIST_HOME is missing from pages, indexOf returns -1, selectPage is skipped and the
    // current page stays selected.
    val idxInicio = appModeState.pages.indexOf(ScreenApplication.PLAYLIST_HOME)
    if (idxInicio >= 0) applicationViewModels.selectPage(idxInicio)
}
