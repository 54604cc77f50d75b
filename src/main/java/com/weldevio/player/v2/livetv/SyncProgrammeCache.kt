/*
 * Copies each non-empty window list into the cache under its id.
 */
package com.weldevio.player.v2.livetv

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal fun syncProgrammeCache(
    programmeCache: SnapshotStateMap<String, List<EpgProgrammeWithProgress>>,
    programmeWindow: State<Map<String, List<EpgProgrammeWithProgress>>>
) {
    programmeWindow.value.forEach { (id, list) ->
        if (list.isNotEmpty()) {
            // Empty lists are skipped, so older cached programmes stay, and no entry is removed.
            programmeCache[id] = list
        }
    }
}
