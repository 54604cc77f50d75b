/*
 * Flips the enabled flag of the addon selected on the current tab, persists it, and then closes
 * the config and add-new panels and clears every selection. Index 0 toggles the debrid selection
 * through saveAddon and refreshes addons. Index 2 toggles the media selection and re-derives which
 * media entry and Trakt credentials are active. Any other index, or a null selection on a matching
 * index, saves nothing but still runs the loading toggle and the cleanup.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.i3
import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.core.thirdparty.service.Addon
import com.weldevio.core.thirdparty.service.DebridAddon
import sources.AddonEntry

suspend fun saveAddonSelection(
    selectedTab: g1_2,
    selectedDebrid: i1_2<DebridAddon?>,
    selectedMedia: i1_2<AddonEntry?>,
    selectedThirdParty: i1_2<Addon?>,
    isLoading: i1_2<Boolean>,
    isOpenConfig: i1_2<Boolean>,
    isOpenAddNewAddon: i1_2<Boolean>,
    thirdParties: ThirdPartyViewModel,
    entry: MediaEntryViewModel,
    trakt: TraktViewModel,
    localFocusRequester: androidx.compose.ui.focus.k_2,
) {
    AddonsViewStates.setLoading(isLoading, true)
    // Tabs: 0 debrid, 2 media; the enabled flag of the selection is flipped
    when ((selectedTab as i3).j()) {
        // saveAddon receives the inverted flag, so an enabled item is stored as disabled and a
        // disabled one as enabled; name and token are passed unchanged.
        0 -> selectedDebrid.value?.let { item ->
            thirdParties.saveAddon(
                item.source().name,
                item.source().token,
                !item.source().enabled
            )
            ThirdPartyViewModel.refreshAddons(thirdParties)
        }
        2 -> selectedMedia.value?.let { item ->
            thirdParties.updateAddon(AddonEntry.withEnabled(item, !item.enabled))
            // Defaults are reset before the lookup, so the state falls back to TMDB when no
            // enabled addon maps to TRAKT.
            entry.setEntry(MediaEntry.TMDB)
            trakt.setEnabled(false)
            trakt.setCredentials("", "")
            thirdParties.fetchAddons().firstOrNull { it.enabled }?.let { parsedVal ->
                when (MediaEntry.fromName(parsedVal.name)) {
                    MediaEntry.TMDB -> Unit
                    MediaEntry.TRAKT -> {
                        entry.setEntry(MediaEntry.TRAKT)
                        trakt.setEnabled(true)
                        trakt.setCredentials(parsedVal.token, parsedVal.secret.orEmpty())
                    }
                }
            }
        }
        else -> Unit
    }
    AddonsViewStates.setLoading(isLoading, false)
    (localFocusRequester as androidx.compose.ui.focus.n_2).i(3, true)

    AddonsViewStates.setOpenConfig(isOpenConfig, false)
    AddonsViewStates.setOpenAddNewAddon(isOpenAddNewAddon, false)
    selectedDebrid.value = null
    selectedMedia.value = null
    selectedThirdParty.value = null
}
