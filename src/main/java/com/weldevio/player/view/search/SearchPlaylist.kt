/*
 * Playlist search helpers: one passes the focus requester to v_2.a with no delay, the other
 * applies a saved history query to the playlist view model.
 */
package com.weldevio.player.view.search

import androidx.compose.ui.focus.v_2
import androidx.compose.ui.platform.r1_2
import androidx.compose.ui.platform.r2_2
import com.weldevio.database.model.playlist.HistoryEntityModel
import com.weldevio.playlist.viewmodels.PlayListViewModel

internal suspend fun requestPlaylistSearchFocus(textFieldFocusRequester: v_2) {
    v_2.a(textFieldFocusRequester)
}

internal suspend fun applyPlaylistSearch(
    localKeyboard: r2_2?,
    playListViewModel: PlayListViewModel,
    item: HistoryEntityModel
) {
    // With a null keyboard that step is skipped and the query still updates.
    if (localKeyboard != null) {
        (localKeyboard as r1_2).a()
    }
    playListViewModel.searchQuery.updateQuery(item.query)
}
