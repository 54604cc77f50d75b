/*
 * Saves an addon entry with its enabled flag set to the given state, then works out again which
 * media source is active from the saved addons. Cached meta details are cleared and the source is
 * reset to TMDB with Trakt off; after that, the first enabled addon from a fresh load may switch
 * it.
 */
package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryMapper
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.MetaViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import model.AddonEntry
import stateutils.StateUtils

/**
 * Launched in a coroutine from [AddonV2].
 * Handles saving metadata updates and refreshing the metadata listing state.
 */
internal suspend fun saveAddonMetadataAndRefresh(
    manager: AddonViewModel,
    thirdParties: AddonViewModel,
    meta: AddonEntry,
    state: Boolean,
    metaViewModel: MetaViewModel,
    entryViewModel: MediaEntryViewModel,
    traktViewModel: TraktViewModel,
    snackBarHostState: SnackbarHostState,
    strUpdateMetadataSuccess: String,
    isLoadingAddon: State<Boolean>
) {
    if (StateUtils.isTrue(isLoadingAddon)) return
    manager.setLoading(true)
    thirdParties.saveAddon(meta.copy(enabled = state))
    metaViewModel.metaDetails.set(emptyMap())

    // The reset runs before the load, so disabling the last enabled addon leaves TMDB active with
    // an empty Trakt target.
    entryViewModel.setMediaEntry(MediaEntry.TMDB)
    traktViewModel.setTraktEnabled(false)
    traktViewModel.setTraktTarget("", "")

    val addons = thirdParties.loadAddons()
    val first = addons.filter { it.enabled }.firstOrNull()
    if (first != null) {
        val mediaEntry = MediaEntryMapper.toMediaEntry(first.type)
        entryViewModel.setMediaEntry(mediaEntry)
        when (mediaEntry) {
            MediaEntry.TRAKT -> {
                traktViewModel.setTraktEnabled(true)
                // A missing traktId is passed as an empty string. The TMDB branch needs no work
                // because the reset has already chosen TMDB.
                traktViewModel.setTraktTarget(first.credential, first.traktId ?: "")
            }
            MediaEntry.TMDB -> {}
        }
    }
    snackBarHostState.showSnackbar(strUpdateMetadataSuccess)
    manager.setLoading(false)
}
