/*
 * Runs one refresh pass over the shared programme map. After a frame wait and a scope check, it
 * reloads each entry that is null or has already ended, then waits five seconds and advances the
 * shared clock.
 */
package com.weldevio.player.screens.search

import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.controller.ProgrammeLoader
import kotlinx.coroutines.delay
import unnamed.Delays
import unnamed.LaunchScope
import unnamed.LongStateDelegate
import unnamed.LongStateImpl
import unnamed.Scopes
import unnamed.StateMap

private suspend fun refreshProgrammeMaps(
    scope: LaunchScope,
    programmeMaps: StateMap,
    vm: PlaylistController,
    playlist: PlayListEntityModel,
    nowMs: LongStateDelegate
) {
    Delays.awaitFrame()
    Scopes.checkActive(scope)

    val map = programmeMaps.readableRecord().map
    val iterator = map.entries.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        val streamId = entry.key as String
        val programme = entry.value as ProgrammeEntityModel?
        // Only reload programmes that are missing or already over
        if (programme != null && programme.end >= (nowMs as LongStateImpl).getLong()) {
            continue
        }
        programmeMaps.put(streamId, ProgrammeLoader.loadProgramme(vm.programmeLoader, playlist.url, streamId))
    }
    delay(5000L)
    (nowMs as LongStateImpl).setLong(System.currentTimeMillis())
}
