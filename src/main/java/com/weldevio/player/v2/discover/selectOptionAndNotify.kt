/*
 * Applies a chosen menu option. It calls LazyGridState.f on the grid, clears the hero-focus flag,
 * and calls a() on the option requester and d() on the content requester. After a short delay it
 * calls d() on the first-item requester and then passes the option to onOptionSelected.
 */
package com.weldevio.player.v2.discover

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import menu.MenuOption
import util.DelayUtils

suspend fun selectOptionAndNotify(
    stateGrid: LazyGridState,
    optionBringIntoViewRequester: BringIntoViewRequester,
    contentFocusRequester: FocusRequester,
    firstItemFocusRequester: FocusRequester,
    onOptionSelected: (MenuOption) -> Unit,
    op: MenuOption,
    isOptionHeroFocused: MutableState<Boolean>,
    onChangeOption: MutableState<Boolean>
) {
    LazyGridState.f(stateGrid)

    isOptionHeroFocused.value = false
    optionBringIntoViewRequester.a()

    contentFocusRequester.d()

    DelayUtils.shortDelay()
    firstItemFocusRequester.d()

    onOptionSelected(op)
    // onChangeOption is cleared only after this fixed 500 ms wait that follows the callback.
    delay(500)

    onChangeOption.value = false

}
