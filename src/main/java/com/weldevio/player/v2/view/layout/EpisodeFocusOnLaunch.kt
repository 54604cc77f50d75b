/*
 * Gives launch focus to an episode row when requesters exist, storing that row in
 * focusedItemIndexDelegate; with no requesters, contentFocusRequester gets focus.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun episodeFocusOnLaunch(
    focusRequesters: List<FocusRequester>,
    selectedEpisodeIndex: Int,
    episodeCount: Int,
    contentFocusRequester: FocusRequester,
    focusedItemIndexDelegate: MutableIntState
) {
    if (focusRequesters.isNotEmpty()) {
        // An out-of-range selection falls back to row 0: selectedEpisodeIndex -1, or one equal to
        // episodeCount, gives targetIndex 0.
        val targetIndex = if (selectedEpisodeIndex in 0 until episodeCount) {
            selectedEpisodeIndex
        } else {
            0
        }
        focusRequesters[targetIndex].requestFocus()
        focusedItemIndexDelegate.intValue = targetIndex
        return
    }
    contentFocusRequester.requestFocus()
}
