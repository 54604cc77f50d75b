/*
 * Runs a device-code sign-in for Trakt. It requests a code, then polls for an access token at the
 * code's interval until the code expires. On success it saves the tokens as an addon entry,
 * reloads addons, switches the media entry to the first enabled third-party addon, logs an event
 * and shows a snackbar. Every exit path calls onDone. The shared deviceCode state is set before
 * polling, so anything reading it sees the code during the wait.
 */
package com.weldevio.player.view.authentication.addons

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryMapper
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.core.utils.FirebaseKeyEvent
import hf.DeviceCode
import uf.Analytics
import ye.AddonEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private suspend fun CoroutineScope.trackDeviceCodeFlow(
    traktViewModels: TraktViewModel,
    snackBarHostState: SnackbarHostState,
    onDone: () -> Unit,
    accountManagerViewModel: AddonViewModel,
    mediaEntryViewModels: MediaEntryViewModel,
    thirdPartyViewModel: AddonViewModel,
    deviceCode: MutableState<DeviceCode?>,
) {
    // A null code ends the flow with a message, before any polling.
    deviceCode.value = traktViewModels.requestDeviceCode()
    if (deviceCode.value == null) {
        snackBarHostState.showSnackbar("Can't create device code")
        onDone()
        return
    }

    // Poll for the access token until the device code expires.
    val accessToken = withTimeoutOrNull(
        deviceCode.value!!.expiresIn.toDuration(
            DurationUnit.SECONDS,
        ),
    ) {
        // Only the timeout stops this loop. For example, expiresIn 600 with interval 5 allows
        // about 120 requests.
        while (isActive) {
            // The delay comes before each request, so the first poll happens one interval after
            // the code is issued.
            delay(
                deviceCode.value!!.interval.toDuration(
                    DurationUnit.SECONDS,
                ),
            )

            val accessToken = traktViewModels.requestAccessToken(deviceCode.value!!.deviceCode)
            // A null token means the code is not yet authorized, so polling continues.
            if (accessToken != null) {
                return@withTimeoutOrNull accessToken
            }
        }
        return@withTimeoutOrNull null
    }

    // Null here means the timeout elapsed without a token.
    if (accessToken == null) {
        snackBarHostState.showSnackbar("Device code expired")
        onDone()
        return
    }
    // Missing tokens are stored as empty strings.
    accountManagerViewModel.saveAddon(
        AddonEntry(
            name = "trakt",
            accessToken = accessToken.accessToken ?: "",
            refreshToken = accessToken.refreshToken ?: "",
            ),
    )
    accountManagerViewModel.loadAddons()
    // TMDB is set first, so it stays the entry when no third-party addon is enabled.
    mediaEntryViewModels.setEntry(MediaEntry.TMDB)
    val thirdPartyAddons = thirdPartyViewModel.loadAddons()
    thirdPartyAddons
        .firstOrNull { it.enabled }
        ?.let {
            mediaEntryViewModels.setEntry(MediaEntryMapper.fromName(it.name))
            when (MediaEntryMapper.fromName(it.name)) {
                // A Trakt addon also restores the logged-in flag and its saved tokens.
                MediaEntry.TRAKT -> {
                    traktViewModels.setLoggedIn(true)
                    traktViewModels.saveTokens(it.accessToken, it.refreshToken ?: "")
                }

                MediaEntry.TMDB -> {}
            }
        }

    // The time is sent as epoch milliseconds in string form.
    Analytics.logEvent(
        FirebaseKeyEvent.CONNECTED_MEDIA_SOURCE.key, mapOf(
            "source" to "trakt",
            "time" to System.currentTimeMillis().toString(),
        ),
    )
    snackBarHostState.showSnackbar("Trakt authentication successful")
    onDone()
}
