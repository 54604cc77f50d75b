/*
 * Looks up the guide entry airing now for one channel and stores it in the given Compose state.
 * Callers must run it inside a coroutine.
 */
package com.weldevio.player.view.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.playlist.viewmodels.ProgrammeGuideViewModel

internal suspend fun loadCurrentProgramme(
    programmeGuideViewModels: ProgrammeGuideViewModel,
    media: MediaEntityModel,
    playlist: State<PlayListEntityModel?>,
    programme: MutableState<ProgrammeEntityModel?>
) {
    // With no playlist loaded, the lookup uses an empty URL instead of failing.
    val playListUrl = playlist.value?.url ?: ""
    val channelId = media.epg
    programme.value = programmeGuideViewModels.getProgramme(
        playListUrl,
        channelId,
        System.currentTimeMillis()
    )
}
