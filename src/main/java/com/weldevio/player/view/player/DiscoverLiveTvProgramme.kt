/*
 * Looks up the guide entry airing now for this channel's EPG id and writes it into the shared
 * programme state, which recomposes any reader.
 */
package com.weldevio.player.view.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.playlist.viewmodels.ProgrammeGuideViewModel

suspend fun discoverLiveTvProgramme(
    programmeGuideViewModel: ProgrammeGuideViewModel,
    media: MediaEntityModel,
    playlist: State<PlayListEntityModel?>,
    programme: MutableState<ProgrammeEntityModel?>
) {
    // A missing playlist still runs the lookup, with an empty URL.
    programme.value = programmeGuideViewModel.getCurrentProgramme(
        System.currentTimeMillis(),
        playlist.value?.url ?: "",
        media.epg
    )
}
