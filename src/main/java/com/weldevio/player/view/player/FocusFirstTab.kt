/*
 * Moves focus to the first tab; an empty list throws.
 */
package com.weldevio.player.view.player

import androidx.compose.ui.focus.FocusRequester

internal fun focusFirstTab(tabFocusRequesters: List<FocusRequester>) {
    tabFocusRequesters[0].requestFocus()
}
