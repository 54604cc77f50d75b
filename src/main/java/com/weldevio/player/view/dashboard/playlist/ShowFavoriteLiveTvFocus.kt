/*
 * After two waits, calls f(1) on the list state and focuses the favorite Live TV item; the menu
 * focus flag is set true only one second later.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import timing.DelayUtils

suspend fun showFavoriteLiveTvFocus(
    state: LazyListState,
    favoriteLiveTVFocusRequester: FocusRequester,
    onUpdateCanFocusMenu: (Boolean) -> Unit
) {
    DelayUtils.pause()
    delay(300L)
    state.f(1)
    favoriteLiveTVFocusRequester.requestFocus()
    delay(1_000)
    onUpdateCanFocusMenu(true)
}
