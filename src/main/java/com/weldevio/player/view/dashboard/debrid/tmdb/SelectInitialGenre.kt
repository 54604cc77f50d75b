/*
 * Applies a genre passed in from outside: picks the movie or TV list, finds the genre's position
 * and stops quietly if it is absent, then updates the caller's index, pager, view model and scroll
 * states in that order.
 */
package com.weldevio.player.view.dashboard.debrid.tmdb

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import com.weldevio.core.data.viewmodels.media.tmdb.TheMovieDatabaseViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.TmdbGenres

/**
 * Selects the genre given by [initialGenreId] and scrolls the pager, the genre row and the grid to it.
 */
suspend fun selectInitialGenre(
    initialGenreId: String?,
    initialMediaType: String?,
    genresData: TmdbGenres,
    onUpdateState: (Int) -> Unit,
    pagerState: PagerState,
    theMovieDatabaseViewModel: TheMovieDatabaseViewModel,
    stateRow: LazyListState,
    stateGrid: LazyGridState,
) {
    if (initialGenreId.isNullOrBlank()) return

    // A null media type counts as movie; any other value except "movie" in any letter case, such
    // as "TV", picks the TV list.
    val isMovie = (initialMediaType ?: "movie").lowercase() == "movie"

    val list = if (isMovie) genresData.movies else genresData.tvShows
    if (list.isEmpty()) return

    val index = list.indexOfFirst { it.id.toString() == initialGenreId }

    if (index < 0) return

    onUpdateState(index)

    // Movie genres open pager page 1 and TV genres open page 2.
    pagerState.animateScrollToPage(if (isMovie) 1 else 2)

    theMovieDatabaseViewModel.selectGenre(initialGenreId)
    stateRow.scrollToItem(index)
    stateGrid.scrollToItem(0)
}
