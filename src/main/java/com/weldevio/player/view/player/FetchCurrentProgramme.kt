/*
 * Looks up the programme for a media item's EPG entry at the current time and writes the result
 * into the programme holder.
 */
package com.weldevio.player.view.player

import androidx.compose.runtime.i1_2
import androidx.compose.runtime.s3_2
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.playlist.viewmodels.j

internal suspend fun fetchCurrentProgramme(
    programmeGuideViewModels: j,
    media: MediaEntityModel,
    playlist: s3_2<PlayListEntityModel?>,
    programme: i1_2<ProgrammeEntityModel?>
) {
    // If the playlist or its url is null, an empty string is passed as the url. The result, null
    // included, replaces any earlier programme.
    programme.value = programmeGuideViewModels.j(
        System.currentTimeMillis(),
        playlist.value?.url ?: "",
        media.epg
    )
}
