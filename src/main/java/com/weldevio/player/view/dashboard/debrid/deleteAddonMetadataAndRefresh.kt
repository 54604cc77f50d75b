/*
 * Deletes one addon's stored metadata by the string form of its id, then works out again which
 * media source is active from the addons that remain. The steps run in order: the loading guard,
 * clearing cached meta details, the delete, a reset to TMDB with Trakt off, and finally an
 * override from the first enabled addon in a fresh load.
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
 * Handles deleting metadata and refreshing the related view state.
 */
internal suspend fun deleteAddonMetadataAndRefresh(
    manager: AddonViewModel,
    metaViewModel: MetaViewModel,
    thirdParties: AddonViewModel,
    meta: AddonEntry,
    entryViewModel: MediaEntryViewModel,
    traktViewModel: TraktViewModel,
    snackBarHostState: SnackbarHostState,
    strUpdateMetadataSuccess: String,
    isLoadingAddon: State<Boolean>
) {
    // While a load is reported, the call does nothing, so a second tap has no effect until the
    // flag clears.
    if (StateUtils.isTrue(isLoadingAddon)) return
    manager.setLoading(true)
    metaViewModel.metaDetails.set(emptyMap())
    thirdParties.repository.deleteMetadata(meta.id.toString())

    // The reset runs before the reload, so if no addon is left enabled the app stays on TMDB with
    // an empty Trakt target.
    entryViewModel.setMediaEntry(MediaEntry.TMDB)
    traktViewModel.setTraktEnabled(false)
    traktViewModel.setTraktTarget("", "")
    val addons = thirdParties.loadAddons()
    // Only the first enabled addon in loaded order decides the source; with Trakt listed before
    // TMDB and both enabled, Trakt is chosen.
    val first = addons.filter { it.enabled }.firstOrNull()
    if (first != null) {
        val mediaEntry = MediaEntryMapper.toMediaEntry(first.type)
        entryViewModel.setMediaEntry(mediaEntry)
        when (mediaEntry) {
            MediaEntry.TRAKT -> {
                traktViewModel.setTraktEnabled(true)
                traktViewModel.setTraktTarget(first.credential, first.traktId ?: "")
            }
            MediaEntry.TMDB -> {}
        }
    }
    snackBarHostState.showSnackbar(strUpdateMetadataSuccess)
    manager.setLoading(false)
}
