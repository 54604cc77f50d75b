/*
 * Applies a requested category and item to the live TV screen. It sets the live TV type and picks
 * a category, then either plays a stream URL directly or marks a media id as selected, and finally
 * restarts the guide refresh.
 */
package com.weldevio.player.view.player

import androidx.compose.runtime.MutableIntState
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.player.controller.Media3Controller
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlayListViewModel
import com.weldevio.playlist.viewmodels.ProgrammeGuideViewModel

suspend fun liveTvTabSelect(
    playListViewModel: PlayListViewModel, tabs: List<CategoryEntityModel>, cat: String,
    id: String, media3: Media3Controller, programmeGuideViewModel: ProgrammeGuideViewModel,
    selectedTab: MutableIntState
) {
    playListViewModel.setMediaType(PlayListMediaType.LIVE_TV.typeKey())
    if (tabs.isNotEmpty()) {
        // The first tab is a default that a real cat replaces below. Empty and "-" both mean no
        // category was given.
        playListViewModel.selectCategory(tabs[0].categoryId)
    }
    if (cat.isNotEmpty() && cat != "-") {
        playListViewModel.selectCategory(cat)
        // selectedTab changes only on a match, and with duplicate ids the last one wins. A cat
        // that no tab has is still selected in the view model.
        tabs.forEachIndexed { idx, t ->
            if (t.categoryId == cat) {
                selectedTab.intValue = idx
            }
        }
    }
    if (id.isNotEmpty() && id != "-") {
        // A direct stream link is played at once; anything else is treated as a media id
        if (id.startsWith("http://") || id.startsWith("https://") || id.startsWith("rtmp")) {
            media3.mediaUrls = listOf(id)
            media3.play(0)
        } else {
            // A non-numeric id, for example "abc", is stored as 0L.
            playListViewModel.selectedMediaId.value = id.toLongOrNull() ?: 0L
        }
    }

    // Restart the programme guide refresh
    programmeGuideViewModel.handler
        .removeCallbacks(programmeGuideViewModel.refreshRunnable)
    // Removing the callback first keeps only one refresh pending instead of queueing a duplicate.
    programmeGuideViewModel.handler
        .post(programmeGuideViewModel.refreshRunnable)
}
