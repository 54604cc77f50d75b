/*
 * Switches the media metadata source to the addon named trakt, showing a loading flag throughout
 * and navigating back when done. Cached streams are cleared first. The trakt addon is saved as
 * selected and the Trakt credentials are reset. Addons are then reloaded, and the first selected
 * addon in the reloaded list becomes the entry source. If that addon maps to TRAKT, Trakt is
 * enabled again with its credentials.
 */
package com.weldevio.player.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.MetaViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import java.util.Locale
import addon.AddonEntry

suspend fun applyTraktSource(
    metaViewModel: MetaViewModel,
    traktViewModel: TraktViewModel,
    entry: MediaEntryViewModel,
    thirdPartyViewModel: AddonViewModel,
    onBack: () -> Unit,
    snackbarHostState: SnackbarHostState,
    isLoading: MutableState<Boolean>,
    metadata: androidx.compose.runtime.State<List<AddonEntry>>
) {
    isLoading.value = true
    metaViewModel.streams.value = emptyMap()
    // Lowercasing with Locale.ROOT keeps the match independent of the device locale, so "Trakt" or
    // "TRAKT" both match.
    val trakt = metadata.value.firstOrNull { it.name.lowercase(Locale.ROOT) == "trakt" }
    if (trakt == null) {
        snackbarHostState.showSnackbar("Please authenticate Trakt before use this features")
        isLoading.value = false
        return
    }
    // If it is already selected there is nothing to change, so it returns without saving anything
    // or touching the tokens.
    if (trakt.selected) {
        onBack()
        isLoading.value = false
        return
    }
    thirdPartyViewModel.saveAddon(trakt.copy(selected = true))
    // The credentials are cleared before the reload so that they come back only if the reloaded
    // selection maps to TRAKT.
    traktViewModel.setTraktEnabled(false)
    traktViewModel.setTraktTokens("", "")
    val addons = thirdPartyViewModel.loadAddons()
    // Apply the source of the first selected addon after reloading
    val selected = addons.firstOrNull { it.selected }
    if (selected != null) {
        val mapped = MediaEntry.fromName(selected.name)
        entry.setSource(mapped)
        when (mapped) {
            MediaEntry.TMDB -> Unit
            MediaEntry.TRAKT -> {
                traktViewModel.setTraktEnabled(true)
                traktViewModel.setTraktTokens(selected.clientId, selected.clientSecret ?: "")
            }
        }
    }
    onBack()
    isLoading.value = false
}
