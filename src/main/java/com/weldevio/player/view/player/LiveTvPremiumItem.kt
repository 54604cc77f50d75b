/*
 * Handles picking a live TV item. For premium users the item becomes current in both view models.
 * Everyone else sees a long snackbar with the premiumRequired text.
 */
package com.weldevio.player.view.player

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.viewmodels.PlayListViewModel
import com.weldevio.playlist.viewmodels.ProgrammeGuideViewModel
import media.MediaItem

suspend fun liveTvPremiumItem(
    isPremium: Boolean,
    snackBarHostState: SnackbarHostState,
    premiumRequired: String,
    programmeGuideViewModel: ProgrammeGuideViewModel,
    item: MediaItem,
    playListViewModel: PlayListViewModel,
    playlist: State<PlayListEntityModel?>
) {
    if (isPremium) {
        // An absent playlist yields an empty URL.
        val url = playlist.value?.url ?: ""
        programmeGuideViewModel.playlistUrl.value = url
        programmeGuideViewModel.selectedEpg.set(item.epgId)
        // A non-numeric id, for example "abc", becomes 0L rather than throwing.
        playListViewModel.selectedMediaId.value = item.id.toLongOrNull() ?: 0L
    } else {
        // showSnackbar suspends until the snackbar is dismissed or times out.
        snackBarHostState.showSnackbar(
            premiumRequired,
            duration = SnackbarDuration.Long
        )
    }
}
