/*
 * Switches the media source to TMDB by turning Trakt off, clearing its credentials, selecting the
 * TMDB media entry and, if an enabled Trakt addon exists, saving it as disabled and reloading
 * addons. Loading is cleared before a one-second pause, after which onDone runs.
 */
package com.weldevio.player.view.mode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import java.util.Locale
import kotlinx.coroutines.delay
import xa.AddonEntry

suspend fun enableTmdbSource(
    traktViewModel: TraktViewModel,
    mediaEntryViewModel: MediaEntryViewModel,
    thirdPartyViewModel: ThirdPartyViewModel,
    onDone: () -> Unit,
    isLoading: MutableState<Boolean>,
    metadata: State<List<AddonEntry>>
) {
    isLoading.value = true

    // Matches the enabled addon named "trakt" in any casing; with none, only the Trakt state and
    // media entry change.
    val traktAddon = metadata.value.find { it.isEnabled && it.name.lowercase(Locale.ROOT) == "trakt" }

    traktViewModel.setEnabled(false)
    traktViewModel.setCredentials("", "")
    mediaEntryViewModel.setMediaEntry(MediaEntry.TMDB)

    if (traktAddon != null) {
        thirdPartyViewModel.updateAddon(
            traktAddon.copy(isEnabled = false)
        )
        // Addons are reloaded only when an addon was actually changed.
        thirdPartyViewModel.loadAddons()
    }

    // Loading ends before the pause, so the indicator clears while onDone is still a second away.
    isLoading.value = false

    delay(1000L)
    onDone()
}
