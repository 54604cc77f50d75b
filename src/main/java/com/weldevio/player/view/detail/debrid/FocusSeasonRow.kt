package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.i3_2
import androidx.compose.ui.focus.FocusRequester

suspend fun focusSeasonRow(
    stateSeason: g1_2,
    seasonFocusRequesters: i1_2<List<FocusRequester>>
) {
    // getOrNull makes an out-of-range season index a silent no-op instead of throwing.
    val focusRequester = seasonFocusRequesters.value.getOrNull((stateSeason as i3_2).j())
    if (focusRequester != null) {
        FocusRequester.c(focusRequester)
    }
}
