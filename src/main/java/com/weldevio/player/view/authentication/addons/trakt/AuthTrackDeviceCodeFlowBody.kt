/*
 * Runs the Trakt device-code sign-in: it creates a device code, polls for an access token until
 * that code expires, then saves the tokens as a "trakt" account and reselects the media source.
 * The code is stored in the caller's deviceCode state before any checks run. Both failure paths
 * show a snackbar and leave the screen. On success it resets the media entry to TMDB, then
 * switches to the first enabled account loaded, and applies that account's tokens when it parses
 * as TRAKT.
 */
package com.weldevio.player.view.authentication.addons.trakt

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryParser
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.player.R

import traktapi.DeviceCode

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

import accounts.AddonEntry

internal suspend fun authTrackDeviceCodeFlowBody(
    backFocusRequester: FocusRequester,
    traktViewModels: TraktViewModel,
    snackBarHostState: SnackbarHostState,
    context: Context,
    onBack: () -> Unit,
    accountManagerViewModel: ThirdPartyViewModel,
    mediaEntryViewModels: MediaEntryViewModel,
    thirdPartyViewModel: ThirdPartyViewModel,
    deviceCode: MutableState<DeviceCode?>
) {
    backFocusRequester.requestFocus()
    deviceCode.value = traktViewModels.createDeviceCode()
    val d = deviceCode.value

    if (d == null) {
        snackBarHostState.showSnackbar(
            context.getString(R.string.tv_trakt_cant_create_device_code)
        )
        onBack()
        return
    }

    // Poll for the access token at the given interval until the device code expires.
    val code = withTimeoutOrNull(
        timeout = deviceCode.value!!.expiresIn
            .toDuration(DurationUnit.SECONDS),
        block = {
            while (isActive) {
                // Waits before each poll, so the first request comes one interval after the code
                // is created. For example, a 5-second interval with a 600-second expiry gives at
                // most about 120 polls.
                delay(deviceCode.value!!.interval.toDuration(DurationUnit.SECONDS))
                // A non-null result ends the timeout block with that token, and null keeps the
                // loop going.
                traktViewModels.pollAccessToken(deviceCode.value!!.deviceCode)?.let {
                    return@withTimeoutOrNull it
                }
            }

            null
        }
    )

    // Null here means the code expired without a token. Like the failure above, this leaves the
    // screen.
    if (code == null) {
        snackBarHostState.showSnackbar(
            context.getString(R.string.tv_trakt_cant_create_device_code)
        )
        onBack()
        return
    }

    // Missing tokens are saved as empty strings rather than null.
    val accessToken = code.accessToken ?: ""
    val refreshToken = code.refreshToken ?: ""
    accountManagerViewModel.addAccount(
        AddonEntry(
            "trakt",
            accessToken,
            refreshToken
        )
    )
    accountManagerViewModel.loadAccounts()
    // TMDB is set first, so it stays the entry when no enabled account is found.
    mediaEntryViewModels.setMediaEntry(MediaEntry.TMDB)

    // Takes the first enabled account, which need not be the one just added.
    val traktAccount = thirdPartyViewModel
        .loadAccounts()
        .firstOrNull { it.enabled }

    if (traktAccount != null) {
        mediaEntryViewModels.setMediaEntry(
            MediaEntryParser.fromName(traktAccount.name),
        )
        when (MediaEntryParser.fromName(traktAccount.name)) {
            MediaEntry.TMDB -> {}
            MediaEntry.TRAKT -> {
                traktViewModels.setLoggedIn(true)
                traktViewModels.setTokens(
                    traktAccount.accessToken,
                    traktAccount.refreshToken ?: ""
                )
            }
        }
    }

    snackBarHostState.showSnackbar(
        context.getString(R.string.tv_trakt_auth_success)
    )

    // onBack runs on every exit, after success as well as after either failure.
    onBack()
}
