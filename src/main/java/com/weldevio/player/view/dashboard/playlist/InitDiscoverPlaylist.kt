/*
 * Splits the categories into movie and series lists and builds menu options for the requested
 * type. If the type changed, it resets the chosen option, focus index and category in the view
 * model. Only when no option is chosen (id -1) does it then select the saved category, or the
 * first one if the saved one is missing or none was given.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlaylistViewModel
import menu.MenuOption
import timing.DelayUtils

suspend fun initDiscoverPlaylist(
    type: String,
    playListViewModel: PlaylistViewModel,
    onUpdateOption: (MenuOption?) -> Unit,
    onUpdateLastFocusIndex: (String) -> Unit,
    option: MenuOption,
    initCat: String,
    categories: State<List<CategoryEntityModel>>,
    categoryMovie: MutableState<List<CategoryEntityModel>>,
    categoryShow: MutableState<List<CategoryEntityModel>>,
    options: MutableState<List<MenuOption>>,
    selectedType: State<String>,
) {
    categoryMovie.value =
        categories.value.filter { it.mediaType == PlayListMediaType.MOVIE.value() }
    categoryShow.value =
        categories.value.filter { it.mediaType == PlayListMediaType.SERIES.value() }
    // Options come from the movie list only when type is exactly "movie"; any other value,
    // including "Movie", uses the series list.
    options.value =
        (if (type == "movie") categoryMovie.value else categoryShow.value).map {
            MenuOption(
                id = it.categoryId.toInt(),
                label = it.name
            )
        }
    // A type change clears the option and last focus index and selects category "0" before the
    // code below runs.
    if (selectedType.value != type.lowercase()) {
        playListViewModel.setType(type.lowercase())
        onUpdateOption(null)
        onUpdateLastFocusIndex("")
        playListViewModel.selectCategory("0")
    }
    if (option.id != -1) return
    playListViewModel.setType(type.lowercase())
    DelayUtils.pause()
    DebugLog.log("DISCOVER", "init $initCat")
    if (initCat.isNotEmpty()) {
        // Matching is by text: initCat "12" matches option id 12, but "012" does not.
        val matchedOption = options.value.find { it.id.toString() == initCat }
        if (matchedOption != null) {
            onUpdateOption(matchedOption)
            playListViewModel.selectCategory(initCat)
        } else {
            // category no longer exists — fall back to first available
            DebugLog.log("DISCOVER", "-1")
            options.value.firstOrNull()?.let {
                onUpdateOption(it)
                playListViewModel.selectCategory(it.id.toString())
            }
        }
    } else {
        DebugLog.log("DISCOVER", "-1")
        // Unlike the fallback above, this path selects the first category without reporting it
        // through onUpdateOption.
        options.value.firstOrNull()?.let {
            playListViewModel.selectCategory(it.id.toString())
        }
    }
}
