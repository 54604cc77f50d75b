/*
 * Switches the media source toward Trakt, keeping isLoading true until after the one-second pause
 * and onDone. Without an addon named "trakt", it shows a snackbar and returns without calling
 * onDone. A disabled Trakt addon is saved as enabled, Trakt state is reset, and the reloaded addon
 * list then picks the media entry. An already enabled addon changes nothing before the pause.
 */
package com.weldevio.player.view.mode

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryParser
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.player.R
import kotlinx.coroutines.delay
import xa.AddonEntry

suspend fun enableTraktSource(
    traktViewModel: TraktViewModel,
    mediaEntryViewModel: MediaEntryViewModel,
    thirdPartyViewModel: ThirdPartyViewModel,
    onDone: () -> Unit,
    snackbarHostState: SnackbarHostState,
    context: Context,
    isLoading: MutableState<Boolean>,
    metadata: State<List<AddonEntry>>
) {
    isLoading.value = true

    val traktAddon = metadata.value.find { it.name.lowercase() == "trakt"}

    if (traktAddon == null) {
        snackbarHostState.showSnackbar(
            context.getString(R.string.tv_snackbar_authenticate_trakt_before_use_feature)
        )
        isLoading.value = false
        return
    }

    if (!traktAddon.isEnabled) {
        thirdPartyViewModel.updateAddon(
            traktAddon.copy(isEnabled = true)
        )
        // Trakt is switched off and cleared first, so it comes back on only if the first enabled
        // addon after reloading parses as TRAKT.
        traktViewModel.setEnabled(false)
        traktViewModel.setCredentials("", "")
        // The first enabled addon after reloading decides the media source
        thirdPartyViewModel.loadAddons().firstOrNull { it.isEnabled }?.let { enabled ->

            val entry = MediaEntryParser.parse(enabled.name)
            mediaEntryViewModel.setMediaEntry(entry)

            when (entry) {
                MediaEntry.TMDB -> {}

                MediaEntry.TRAKT -> {
                    traktViewModel.setEnabled(true)
                    traktViewModel.setCredentials(
                        enabled.username,
                        enabled.token.orEmpty()
                    )
                }
            }
        }
    }

    delay(1000L)
    onDone()

    // Loading clears only after onDone, the reverse of the TMDB order.
    isLoading.value = false
}
