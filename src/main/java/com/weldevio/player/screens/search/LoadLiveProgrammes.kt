/*
 * Resolves one programme per live search result, keeping result order, by reading the shared
 * programme map keyed by each item's epg value and loading through the controller's programme
 * loader when the map returns null.
 */
package com.weldevio.player.screens.search

import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.controller.ProgrammeLoader
import unnamed.JobDelegate
import unnamed.StateMap

private suspend fun loadLiveProgrammes(
    liveItems: List<MetaObject>,
    programmeMaps: StateMap,
    vm: PlaylistController,
    playlist: PlayListEntityModel,
    programmes: JobDelegate
) {
    val list = buildList {
        for (metaObject in liveItems) {
            var programme = programmeMaps.get(metaObject.epg) as ProgrammeEntityModel?

            if (programme == null) {
                programme = ProgrammeLoader.loadProgramme(vm.programmeLoader, playlist.url, metaObject.epg)
                // Storing the loaded programme lets later lookups for the same epg key reuse it.
                programmeMaps.put(metaObject.epg, programme)
            }
            add(programme)
        }
    }
    programmes.value = list
}
