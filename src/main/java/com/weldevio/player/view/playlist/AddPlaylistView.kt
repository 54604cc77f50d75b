/*
 * Focuses the first tab's requester; an empty list throws.
 */
package com.weldevio.player.view.playlist

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestFirstTabFocus(
    tabFocusRequesters: List<FocusRequester>
) {
    tabFocusRequesters[0].requestFocus()
}
