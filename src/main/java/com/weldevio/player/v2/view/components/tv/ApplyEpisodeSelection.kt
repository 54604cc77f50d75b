/*
 * Loads the chosen season and episode into the player controller, pushes the current meta's
 * progress to the sync view model only when the selection was changed, and then passes the link
 * list to the callback with a meta for that episode. The selection states are read here and never
 * written.
 */
package com.weldevio.player.v2.view.components.tv

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.player.controller.PlayerController2
import unnamed.MediaDetail

/**
 * Apply selected season/episode to the player, sync the current progress
 * and emit the playback meta matching the selection.
 */
private suspend fun applyEpisodeSelection(
    playerController: PlayerController2,
    detail: MediaDetail,
    mediaSyncViewModel: MediaSyncViewModel,
    playbacks: List<MetaObject>,
    onNewLink: (List<String>, MetaObject) -> Unit,
    ls:List<String>,
    selectedSeason: MutableIntState,
    selectedEpisode: MutableIntState,
    isChangeSeasonOrEpisode: MutableState<Boolean>,
) {
    playerController.loadEpisode(detail, selectedSeason.intValue, selectedEpisode.intValue)
    // The change flag is only read here and is left set after the progress update.
    if (isChangeSeasonOrEpisode.value) {
        mediaSyncViewModel.currentMeta?.let { meta ->
            meta.toString()
            val newTime = meta.progress.toLong()
            MediaSyncUtils.updateProgress(viewModel = mediaSyncViewModel, position = newTime)
        }
    }
    // Prefers the playback entry whose s and e both match the selection, otherwise copies the
    // detail meta with them set, e.g. season 2 episode 5 with no match gives a copy with s=2 and
    // e=5.
    val currentMeta = playbacks
        .firstOrNull { it.s == selectedSeason.intValue && it.e == selectedEpisode.intValue }
        ?: detail.meta.copy(s = selectedSeason.intValue, e = selectedEpisode.intValue)

    onNewLink(ls, currentMeta)
}
