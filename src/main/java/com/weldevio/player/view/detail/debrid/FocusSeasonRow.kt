/*
 * Requests focus on the requester at the position held in stateSeason's int value.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusSeasonRow(
    stateSeason: MutableIntState,
    seasonFocusRequesters: MutableState<List<FocusRequester>>
) {
    // getOrNull gives null for a negative or too-large index, so nothing is focused and nothing
    // throws.
    val focusRequester = seasonFocusRequesters.value.getOrNull(stateSeason.intValue)
    if (focusRequester != null) {
        focusRequester.requestFocus()
    }
}
