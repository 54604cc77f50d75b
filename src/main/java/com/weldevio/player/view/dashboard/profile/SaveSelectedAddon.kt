/*
 * Removes the addon selected on the current tab, refreshes the matching list, and then closes the
 * config and add-new panels and clears every selection. Index 0 removes the debrid selection and
 * refreshes addons. Index 1 removes the third-party selection and refreshes third parties. Index 2
 * removes the media addon and re-derives the active media entry and Trakt state. The parameter
 * order differs from saveAddonSelection, with selectedThirdParty before selectedMedia, so
 * positional calls must follow this signature.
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

suspend fun saveSelectedAddon(
    selectedTab: g1_2,
    selectedDebrid: i1_2<DebridAddon?>,
    selectedThirdParty: i1_2<Addon?>,
    selectedMedia: i1_2<AddonEntry?>,
    isLoading: i1_2<Boolean>,
    isOpenConfig: i1_2<Boolean>,
    isOpenAddNewAddon: i1_2<Boolean>,
    thirdParties: ThirdPartyViewModel,
    entry: MediaEntryViewModel,
    trakt: TraktViewModel,
    localFocusRequester: androidx.compose.ui.focus.k_2,
) {
    AddonsViewStates.setLoading(isLoading, true)
    // Tabs: 0 debrid, 1 third party, 2 media
    when ((selectedTab as i3).j()) {
        0 -> selectedDebrid.value?.let { item ->
            thirdParties.removeDebridAddon(item.source())
            ThirdPartyViewModel.refreshAddons(thirdParties)
        }
        1 -> selectedThirdParty.value?.let { item ->
            thirdParties.removeThirdParty(item.source())
            ThirdPartyViewModel.refreshThirdParties(thirdParties)
        }
        // After removal the state is reset to TMDB with Trakt disabled. It is then set to TRAKT,
        // with the first enabled addon's token and secret, when that addon maps to TRAKT.
        2 -> selectedMedia.value?.let { item ->
            thirdParties.removeMediaAddon(item)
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
    // Cleanup runs even when no branch matched or the selection was null.
    AddonsViewStates.setLoading(isLoading, false)
    (localFocusRequester as androidx.compose.ui.focus.n_2).i(3, true)

    AddonsViewStates.setOpenConfig(isOpenConfig, false)
    AddonsViewStates.setOpenAddNewAddon(isOpenAddNewAddon, false)
    selectedDebrid.value = null
    selectedMedia.value = null
    selectedThirdParty.value = null
}
