package com.weldevio.player.view.player

import androidx.compose.ui.focus.x_2

internal fun focusFirstTab(tabFocusRequesters: List<x_2>) {
    // Throws if the list is empty, so callers must pass at least one requester.
    tabFocusRequesters[0].c()
}
