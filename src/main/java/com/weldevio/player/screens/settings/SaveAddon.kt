/*
 * Saves an addon, then points the media sync view model at the first enabled service and runs a
 * sync. When no service is enabled, it uses MediaEntry.TMDB with an empty credential and token.
 * Focus stays blocked and the loading flag stays set for the whole sequence, and
 * traktFocusRequester then takes focus.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.mediacenter.MediaSyncViewModel
import com.weldevio.core.data.viewmodels.store.AddonStore
import com.weldevio.database.model.app.AddonEntity
import util.awaitFrame

private suspend fun saveAddon(
    store: AddonStore,
    item: AddonEntity,
    mediaSyncViewModel: MediaSyncViewModel,
    traktFocusRequester: FocusRequester,
    isLoading: MutableState<Boolean>,
    onUpdateCanFocused: (Boolean) -> Unit,
) {
    isLoading.value = true
    onUpdateCanFocused(false)
    store.saveAddon(item)

    // Only the first enabled service in loadServices order is used, and later enabled ones are
    // ignored; a null token becomes an empty string.
    val check = store.loadServices().find {
        it.enabled
    }
    if (check != null) {
        mediaSyncViewModel.updateEntry(
            MediaEntry.fromName(check.name),
            check.credential,
            check.token ?: ""
        )
    } else {
        mediaSyncViewModel.updateEntry(MediaEntry.TMDB, "", "")
    }
    mediaSyncViewModel.sync()
    isLoading.value = false

    awaitFrame()
    traktFocusRequester.requestFocus()
    onUpdateCanFocused(true)
}
