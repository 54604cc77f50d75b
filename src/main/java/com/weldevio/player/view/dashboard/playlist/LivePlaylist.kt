/*
 * Helpers for the live TV playlist screen that push selections into PlayListViewModel and read the
 * current programme from ProgrammeGuideViewModel, using Compose state owned by the caller. The
 * suspend functions scroll lists, query the guide or wait, so they must run inside a coroutine.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlayListViewModel
import com.weldevio.playlist.viewmodels.ProgrammeGuideViewModel
import kotlinx.coroutines.delay

fun selectLiveCategory(
    playListViewModel: PlayListViewModel,
    categories: State<List<CategoryEntityModel>>
) {
    playListViewModel.selectMediaType(PlayListMediaType.LIVE_TV.value)
    val filterList: MutableList<CategoryEntityModel> = mutableListOf()
    categories.value.forEach { categoryEntityModel ->
        if (categoryEntityModel.mediaType == PlayListMediaType.LIVE_TV.value) {
            filterList.add(categoryEntityModel)
        }
    }

    // Picks the first live category in list order; when none match, only the media type changes
    // and the earlier category selection is left as it was.
    if (!filterList.isNullOrEmpty()) {
        playListViewModel.selectCategory(filterList[0].categoryId)
    }
}

suspend fun scrollToSelectedLiveCategory(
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
    // The item grid jumps back to its top because it now shows a different category.
    grid.scrollToItem(0)
}

suspend fun loadLiveProgramme(
    programmeGuideViewModel: ProgrammeGuideViewModel,
    it: MediaEntityModel,
    playlist: State<PlayListEntityModel?>,
    liveTvProgramme: MutableState<ProgrammeEntityModel?>
) {
    // Looks up the programme airing now for the channel's epg key under the current playlist URL,
    // or an empty URL when no playlist is set; the stored result may be null.
    liveTvProgramme.value =
        programmeGuideViewModel.getCurrentProgramme(
            playlist.value?.url ?: "", it.epg,
            System.currentTimeMillis()
        )
}

fun preloadLivePlaylist(
    playListViewModel: PlayListViewModel,
    playlist: State<PlayListEntityModel?>
){
    // Nothing loads while no playlist is set.
    if (playlist.value != null) {
        playListViewModel.loadPlaylist()
    }
}

suspend fun returnToLiveAfterDelay(
    playListViewModel: PlayListViewModel,
    navController: NavController
){
    // After five seconds the loading flag is cleared, then the app navigates to the live route;
    // cancelling during the wait skips both.
    delay(5000)
    playListViewModel.setLoading(false)
    navController.navigate("live")
}
