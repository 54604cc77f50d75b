/*
 * Focuses the media-type tab on first entry, then after one frame selects the first genre as the
 * filter.
 */
package com.weldevio.player.view.dashboard.debrid

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.media.tmdb.TheMovieDatabaseViewModel
import db.Genre
import timing.FrameAwaiter

suspend fun focusTabsAndSelectGenres(
    lastFocusedIndex: Int,
    type: String,
    tabMediaTypeFocusRequester: List<FocusRequester>,
    theMovieDatabaseViewModels: TheMovieDatabaseViewModel,
    tabCategories: State<List<Genre>>
) {
    // -1 means no earlier focus; any type but "movie" takes the second tab.
    if (lastFocusedIndex == -1) {
        if (type == "movie") {
            tabMediaTypeFocusRequester[0].requestFocus()
        } else {
            tabMediaTypeFocusRequester[1].requestFocus()
        }
    }

    FrameAwaiter.awaitFrame()

    // An empty genre list leaves the filter unchanged.
    if (tabCategories.value.isNotEmpty()) {
        val database = tabCategories.value[0].id.toString()
        theMovieDatabaseViewModels.genreFilter.select(database)
    }
}
