/*
 * Gives focus to the first requester after DelayUtils.awaitDelay, and does nothing when there are
 * no focusable items.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.ui.focus.FocusRequester
import ui.FocusableItem
import util.DelayUtils

suspend fun focusFirstItem(
    focusableItems: List<FocusableItem>,
    focusRequesters: List<FocusRequester>
) {
    if (focusableItems.isEmpty()) return
    DelayUtils.awaitDelay()
    focusRequesters.firstOrNull()?.requestFocus()
}
