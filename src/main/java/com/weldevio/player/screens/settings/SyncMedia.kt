/*
 * Resets sync state, reloads packages and services, then passes every enabled service to the media
 * sync view model before running one sync. Focus stays blocked and isSync stays set for the whole
 * run, and focusRequester takes focus afterwards.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.mediacenter.MediaSyncViewModel
import com.weldevio.core.data.viewmodels.store.AddonStore
import util.awaitFrame

private suspend fun syncMedia(
    store: AddonStore,
    mediaSyncViewModel: MediaSyncViewModel,
    focusRequester: FocusRequester,
    isSync: MutableState<Boolean>,
    onUpdateCanFocused: (Boolean) -> Unit
) {
    onUpdateCanFocused(false)
    isSync.value = true
    store.resetSync(183)
    store.reloadPackages()
    store.reloadServices()

    mediaSyncViewModel.updateEntry(
        MediaEntry.TMDB,
        "",
        ""
    )
    // Every enabled source is applied in turn
    var found = false
    // Calls follow loadServices order, so the last enabled source gives the final updateEntry call
    // before sync.
    for (source in store.loadServices()) {
        if (source.enabled) {
            mediaSyncViewModel.updateEntry(
                MediaEntry.fromName(source.name),
                source.credential,
                source.token ?: ""
            )
            found = true
        }
    }
    // If no source is enabled, including when the list is empty, the TMDB entry with an empty
    // credential and token is set again.
    if (!found) {
        mediaSyncViewModel.updateEntry(MediaEntry.TMDB, "", "")
    }
    mediaSyncViewModel.sync()

    isSync.value = false
    awaitFrame()
    focusRequester.requestFocus()
    onUpdateCanFocused(true)
}
