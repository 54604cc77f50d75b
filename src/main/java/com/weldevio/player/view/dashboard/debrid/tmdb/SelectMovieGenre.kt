/*
 * Handles a tap on a movie genre: it stores the index, selects that genre by id in the view model,
 * then animates the genre row and brings the grid back to its top.
 */
package com.weldevio.player.view.dashboard.debrid.tmdb

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.weldevio.core.data.viewmodels.media.tmdb.TheMovieDatabaseViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.TmdbGenres

suspend fun selectMovieGenre(
    onUpdateState: (Int) -> Unit,
    index: Int,
    theMovieDatabaseViewModel: TheMovieDatabaseViewModel,
    genresData: TmdbGenres,
    stateRow: LazyListState,
    movieIndex: Int,
    stateGrid: LazyGridState,
) {
    onUpdateState(index)
    // Throws if index is outside the movie genre list.
    theMovieDatabaseViewModel.selectGenre(genresData.movies[index].id.toString())
    stateRow.animateScrollToItem(movieIndex)
    stateGrid.animateScrollToItem(0)
}
