package com.weldevio.player.screens.dashboard

import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.JobDelegate
import unnamed.PlaylistSection

internal suspend fun toggleSectionsPull(
    sections: List<PlaylistSection>,
    scope: CoroutineScope,
    jobPullSections: JobDelegate,
    vm: PlaylistController
) {
    // Empty sections start the clearing loop unless an active job is already stored; non-empty sections
    // cancel the stored job.
    if (sections.isEmpty()) {
        if ((jobPullSections.value as Job?)?.isActive != true) {
            jobPullSections.value = scope.launch {
                clearSectionsPeriodically(vm, this)
            }
        }
    } else {
        (jobPullSections.value as Job?)?.cancel()
    }
}
