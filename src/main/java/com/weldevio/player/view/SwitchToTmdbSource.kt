/*
 * Switches the metadata source to TMDB. It clears cached streams, disables Trakt and clears its
 * tokens, and sets the entry source. It then deselects the first selected addon and reloads addons
 * before navigating back.
 */
package com.weldevio.player.view

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.MetaViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import addon.AddonEntry

suspend fun switchToTmdbSource(
    metaViewModel: MetaViewModel,
    traktViewModel: TraktViewModel,
    entry: MediaEntryViewModel,
    thirdPartyViewModel: AddonViewModel,
    onBack: () -> Unit,
    isLoading: MutableState<Boolean>,
    metadata: androidx.compose.runtime.State<List<AddonEntry>>
) {
    isLoading.value = true
    // The selection is read before any changes are made, so it reflects the state on entry.
    val selected = metadata.value.firstOrNull { it.selected }
    metaViewModel.streams.value = emptyMap()
    traktViewModel.setTraktEnabled(false)
    traktViewModel.setTraktTokens("", "")
    entry.setSource(MediaEntry.TMDB)
    // With no selected addon there is nothing to save, so it navigates back right away.
    if (selected == null) {
        isLoading.value = false
        onBack()
        return
    }
    // Deselect the currently active addon so TMDB is used as the source
    thirdPartyViewModel.saveAddon(selected.copy(selected = false))
    thirdPartyViewModel.loadAddons()
    isLoading.value = false
    onBack()
}
