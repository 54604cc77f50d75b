/*
 * Waits for DelayUtils.shortDelay, then passes x_2.d the requester whose list index equals j() on
 * selectedTab; an out-of-range index throws.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i3
import utils.DelayUtils

suspend fun focusSelectedTab(
    tabFocusRequesters: List<androidx.compose.ui.focus.x_2>,
    selectedTab: g1_2,
) {
    DelayUtils.shortDelay()
    androidx.compose.ui.focus.x_2.d(tabFocusRequesters[(selectedTab as i3).j()])
}
