/*
 * Collects one programme per favourite live channel, in channel order, using the shared programme
 * map as a cache keyed by each channel's epg value and loading through the controller's programme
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

private suspend fun loadFavoriteLiveProgrammes(
    favoriteLiveTvs: List<MetaObject>,
    programmeMaps: StateMap,
    vm: PlaylistController,
    playlist: PlayListEntityModel,
    favoriteProgrammes: JobDelegate
) {
    val list = buildList {
        for (metaObject in favoriteLiveTvs) {
            var programme = programmeMaps.get(metaObject.epg) as ProgrammeEntityModel?

            if (programme == null) {
                // On a miss, the programme is loaded by playlist url and epg key and then stored
                // in the map under that key.
                programme = ProgrammeLoader.loadProgramme(vm.programmeLoader, playlist.url, metaObject.epg)
                programmeMaps.put(metaObject.epg, programme)
            }
            add(programme)
        }
    }
    // The list is assigned only once, after every channel is resolved, so readers never see a
    // partial list.
    favoriteProgrammes.value = list
}
