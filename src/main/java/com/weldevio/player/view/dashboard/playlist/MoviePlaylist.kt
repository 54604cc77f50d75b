/*
 * Movie counterparts of the live helpers: entering the movie section selects the MOVIE media type
 * and its first category, tapping a category selects and scrolls to it, the playlist reloads only
 * when one exists, and a delayed helper returns to the movies route.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlayListViewModel
import kotlinx.coroutines.delay

fun selectMovieCategory(
    playListViewModel: PlayListViewModel,
    categories: State<List<CategoryEntityModel>>
) {
    playListViewModel.selectMediaType(PlayListMediaType.MOVIE.value)
    val filterList: MutableList<CategoryEntityModel> = mutableListOf()
    categories.value.forEach { categoryEntityModel ->
        if (categoryEntityModel.mediaType == PlayListMediaType.MOVIE.value) {
            filterList.add(categoryEntityModel)
        }
    }

    // With no movie categories, the earlier category selection stays as it was.
    if (!filterList.isNullOrEmpty()) {
        playListViewModel.selectCategory(filterList[0].categoryId)
    }
}

suspend fun scrollToSelectedMovieCategory(
    playListViewModel: PlayListViewModel,
    categoryEntityModel: CategoryEntityModel,
    index: Int,
    state: LazyListState,
    grid: LazyGridState,
    selectedCategoryIndex: MutableIntState
) {
    playListViewModel.selectCategory(categoryEntityModel.categoryId)
    selectedCategoryIndex.intValue = index
    state.scrollToItem(selectedCategoryIndex.intValue)
    // Resets the grid to its first item since it now lists another category's movies.
    grid.scrollToItem(0)
}

fun preloadMoviePlaylist(
    playListViewModel: PlayListViewModel,
    playlist: State<PlayListEntityModel?>
){
    // Nothing loads while no playlist is set.
    if (playlist.value != null) {
        playListViewModel.loadPlaylist()
    }
}

suspend fun returnToMoviesAfterDelay(
    playListViewModel: PlayListViewModel,
    navController: NavController
){
    // Five-second wait; cancellation here leaves loading on and skips navigation.
    delay(5000)
    playListViewModel.setLoading(false)
    navController.navigate("movies")
}
