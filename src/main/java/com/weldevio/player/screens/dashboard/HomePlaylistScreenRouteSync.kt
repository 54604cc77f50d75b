/*
 * Once a playlist is held and no longer loading, ends the section-loading state: it clears the
 * loading flag, cancels any pending pull job and hands the current sync target to the controller.
 */
package com.weldevio.player.screens.dashboard

import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.controller.PlaylistController
import unnamed.Delays
import unnamed.JobDelegate
import unnamed.MediaSyncState
import unnamed.PullJob
import unnamed.StateDelegate
import unnamed.TvMainUiPrefs

/**
 * Refreshes the sections once the playlist has finished loading.
 */
private suspend fun refreshSectionsWhenLoaded(
    tvMainUiPrefs: TvMainUiPrefs,
    vm: PlaylistController,
    playlistDelegate: StateDelegate<PlayListEntityModel?>,
    jobPullSectionsDelegate: JobDelegate,
    mediaSyncStateDelegate: StateDelegate<MediaSyncState>
) {
    // Without a playlist it returns before waiting, so nothing is cleared or cancelled.
    val playlist = playlistDelegate.value as PlayListEntityModel? ?: return
    Delays.awaitNext()
    // The loading check runs after the wait, so a playlist still loading then leaves the flag and
    // pull job untouched.
    if (playlist.isLoading()) return
    tvMainUiPrefs.setSectionsLoading(false)
    (jobPullSectionsDelegate.value as PullJob?)?.cancel(null)
    // The non-null cast throws if the delegate holds null or another type.
    vm.onMediaSyncState((mediaSyncStateDelegate.value as MediaSyncState).syncTarget)
}
