/*
 * Prepares the live TV screen. It switches the playlist to live TV, picks a category and a media
 * item from the given strings, then restarts the programme guide refresh.
 */
package com.weldevio.player.view.player

import androidx.compose.runtime.State

import com.weldevio.core.utils.AppLog
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlayListViewModel
import com.weldevio.playlist.viewmodels.ProgrammeGuideViewModel

internal fun initLiveTv(
    cat: String,
    id: String,
    playListViewModels: PlayListViewModel,
    programmeGuideViewModels: ProgrammeGuideViewModel,
    categories: State<List<CategoryEntityModel>>,
) {
    AppLog.log("URL", "$cat-$id")
    playListViewModels.setMediaType(PlayListMediaType.LIVE_TV.typeName())
    val categoryLiveTvList = categories.value.filter { t ->
        t.mediaType == PlayListMediaType.LIVE_TV.typeName()
    }
    // The first live category is only a default. A cat argument that is neither empty nor "-"
    // overrides it.
    if (categoryLiveTvList.isNotEmpty())
        playListViewModels.selectCategory(categoryLiveTvList[0].categoryId)
    if (cat.isNotEmpty() && cat != "-")
        playListViewModels.selectCategory(cat)
    if (id.isNotEmpty() && id != "-")
        // An id that is not a number, such as "abc", becomes 0.
        playListViewModels.selectedMediaId.value = id.toLongOrNull() ?: 0L
    // Removing pending posts first stops this call from queuing a second refresh next to an
    // earlier one.
    programmeGuideViewModels.handler.removeCallbacks(programmeGuideViewModels.refreshRunnable)
    programmeGuideViewModels.handler.post(programmeGuideViewModels.refreshRunnable)
}
