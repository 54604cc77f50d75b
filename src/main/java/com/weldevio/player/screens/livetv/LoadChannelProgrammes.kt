package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.playlist.controller.PlaylistController
import java.util.concurrent.TimeUnit

/**
 * Loads one day of programmes for the selected channel if not already loaded.
 * Skips leading programmes that have already ended.
 */
private suspend fun loadChannelProgrammes(
    vm: PlaylistController,
    item: MediaEntityModel,
    today: Long,
    programmeMaps: MutableMap<String, List<ProgrammeEntityModel>>,
    programmes: MutableState<List<ProgrammeEntityModel>>,
    nowMs: Long
) {
    // Fetch only when empty; a list already loaded stays as is and the cache entry is not
    // rewritten.
    if (programmes.value.isEmpty()) {
        val endOfDay = today + TimeUnit.DAYS.toMillis(1)
        // The window is today plus 86,400,000 ms. dropWhile trims only the leading run of ended
        // programmes, so later entries are always kept.
        programmes.value = vm.epgController.getProgrammesInRange(item.epg, today, endOfDay)
            .dropWhile { it.start < nowMs && it.end < nowMs }
        programmeMaps[item.epg] = programmes.value
    }
}
