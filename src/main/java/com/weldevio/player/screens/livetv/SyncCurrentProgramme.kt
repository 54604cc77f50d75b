/*
 * Copies the guide's programme into the current programme unless the user has pinned one. While
 * pinned, guide updates are ignored. autoPlayNextProgramme sets that pin after a successful
 * catch-up switch.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.ProgrammeEntityModel

private suspend fun syncCurrentProgramme(
    userPinnedGuideProgramme: MutableState<Boolean>,
    programmeGuide: State<ProgrammeEntityModel?>,
    currentProgrammeEntityModel: MutableState<ProgrammeEntityModel?>,
) {
    if (!userPinnedGuideProgramme.value) {
        currentProgrammeEntityModel.value = programmeGuide.value
    }
}
