/*
 * Sets the subtitle language list's starting focus whenever the groups change. It stores the
 * selected group's index, waits, scrolls to that row and focuses it. With no groups it focuses the
 * content instead.
 */
package com.weldevio.player.v2.view.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import unnamed.SubtitleGroup

@Composable
private fun LanguageListInitialFocus(
    subtitleGroups: List<SubtitleGroup>,
    contentFocusRequester: FocusRequester,
    listLanguageState: LazyListState,
    leftFocusRequesters: List<FocusRequester>,
    focusedLanguageIndex: MutableIntState,
) {
    LaunchedEffect(subtitleGroups) {
        // An empty list has no row to scroll to or focus.
        if (subtitleGroups.isEmpty()) {
            contentFocusRequester.requestFocus()
            return@LaunchedEffect
        }
        // A group counts as selected if it or any of its tracks is selected; fall back to the first group.
        val selectedLanguageIndex = subtitleGroups.indexOfFirst { group ->
            group.selected || group.tracks.any { track -> track.selected }
        }.takeIf { index -> index >= 0 } ?: 0
        // For groups [A, B with a selected track, C] the index is 1. If nothing is selected,
        // indexOfFirst gives -1, which becomes 0.
        focusedLanguageIndex.intValue = selectedLanguageIndex
        delay(200)
        listLanguageState.animateScrollToItem(selectedLanguageIndex)
        // getOrNull skips the focus request when there are fewer requesters than groups, for
        // example index 3 with three requesters.
        leftFocusRequesters.getOrNull(selectedLanguageIndex)?.requestFocus()
    }
}
