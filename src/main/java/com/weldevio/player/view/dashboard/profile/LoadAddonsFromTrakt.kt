/*
 * Refreshes third-party and addon data while the loading flag is raised, then rebuilds the active
 * media entry from the fetched addons. The defaults are applied first, so the result is TMDB with
 * Trakt disabled unless the first enabled addon maps to TRAKT.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.i1_2
import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel

suspend fun loadAddonsFromTrakt(
    thirdParties: ThirdPartyViewModel,
    entry: MediaEntryViewModel,
    trakt: TraktViewModel,
    isLoading: i1_2<Boolean>,
) {
    AddonsViewStates.setLoading(isLoading, true)
    ThirdPartyViewModel.refreshThirdParties(thirdParties)
    ThirdPartyViewModel.refreshAddons(thirdParties)
    entry.setEntry(MediaEntry.TMDB)
    trakt.setEnabled(false)
    trakt.setCredentials("", "")

    // The first enabled addon decides which media entry is active
    thirdParties.fetchAddons().firstOrNull { it.enabled }?.let { parsedVal ->
        when (MediaEntry.fromName(parsedVal.name)) {
            MediaEntry.TMDB -> Unit
            MediaEntry.TRAKT -> {
                entry.setEntry(MediaEntry.TRAKT)
                trakt.setEnabled(true)
                // A null secret is passed as an empty string; the token is passed as stored.
                trakt.setCredentials(parsedVal.token, parsedVal.secret.orEmpty())
            }
        }
    }

    AddonsViewStates.setLoading(isLoading, false)
}
