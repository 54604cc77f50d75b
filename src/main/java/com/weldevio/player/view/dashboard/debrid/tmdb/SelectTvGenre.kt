/*
 * Works like the movie genre handler for TV: it records the index, selects the TV genre by id, and
 * animates the row to tvIndex and the grid back to its first item.
 */
package com.weldevio.player.view.dashboard.debrid.tmdb

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.weldevio.core.data.viewmodels.media.tmdb.TheMovieDatabaseViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.TmdbGenres

suspend fun selectTvGenre(onUpdateState: (Int) -> Unit, index: Int, theMovieDatabaseViewModel: TheMovieDatabaseViewModel, genresData: TmdbGenres, stateRow: LazyListState, tvIndex: Int, stateGrid: LazyGridState) {
    onUpdateState(index)
    theMovieDatabaseViewModel.selectGenre(genresData.tvShows[index].id.toString())
    stateRow.animateScrollToItem(tvIndex)
    stateGrid.animateScrollToItem(0)
}
