/*
 * Checks the add-playlist form held in Compose state, verifies the account and stores a new
 * playlist. Credentials found in the URL's query replace the form fields. Then the account check,
 * building the Playlist from the form and selected tab, app.addPlaylist, a controller refresh and
 * onAdd run in that order. Each failure shows a snackbar and returns, and finally clears isLoading
 * on every exit.
 */
package com.weldevio.player.screens.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.Playlist
import com.weldevio.core.models.media.playlist.PlaylistType
import com.weldevio.core.utils.Logger
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.controller.fetchAccountInfo
import kotlin.enums.EnumEntries
import results.FetchOutcomes

private class PlaylistAddSubmitAction(
    private val snackBarHostState: SnackbarHostState,
    private val requireUrl: String,
    private val requiredUsernamePassword: String,
    private val vm: PlaylistController,
    private val app: ApplicationViewModel,
    private val tabs: EnumEntries<PlaylistType>,
    private val onAdd: (String) -> Unit,
    private val cantFetchInformation: String,
    private val isLoading: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val url: MutableState<String>,
    private val username: MutableState<String>,
    private val password: MutableState<String>,
    private val selectedTab: MutableIntState,
) {
    suspend operator fun invoke() {
        isLoading.value = true
        try {
            if (name.value.isEmpty() || url.value.isEmpty()) {
                snackBarHostState.showSnackbar(requireUrl)
                return
            }

            val parsedUrl = url.value.substringBefore("?").removeSuffix("get.php").removeSuffix("/")
            // With no ? the whole URL is split; pieces without exactly one = are skipped, and
            // toMap keeps the last of duplicate keys.
            val extractedParams =
                url.value
                    .substringAfter("?")
                    .split("&")
                    .mapNotNull { param ->
                        val parts = param.split("=")
                        if (parts.size == 2) parts[0] to parts[1] else null
                    }
                    .toMap()

            // Query values overwrite the typed credentials in the form state; a missing key leaves
            // the field unchanged.
            username.value = extractedParams["username"] ?: username.value
            password.value = extractedParams["password"] ?: password.value

            Logger.log("playlist", "url $parsedUrl")
            Logger.log("playlist", "url ${extractedParams - "password"}")

            // Empty when nothing precedes the query, e.g. ?username=a.
            if (parsedUrl.isEmpty()) {
                snackBarHostState.showSnackbar(requireUrl)
                return
            } else if (username.value.isEmpty() || password.value.isEmpty()) {
                snackBarHostState.showSnackbar(
                    requiredUsernamePassword,
                )
                return
            } else {
                Logger.log("playlist", "url $parsedUrl")
                Logger.log("playlist", "url ${username.value}")

                // Gets the full URL with its query; a null result returns from invoke, since run
                // is inline.
                vm.playlistManager.fetchAccountInfo(url.value, username.value, password.value)
                    ?: run {
                        snackBarHostState.showSnackbar(
                            cantFetchInformation,
                        )
                        return
                    }

                // An index outside tabs throws and ends in the catch below.
                val playlist =
                    Playlist(
                        name = name.value,
                        username = username.value,
                        password = password.value,
                        url = url.value,
                        type = tabs[selectedTab.intValue].value,
                    )

                val result = app.addPlaylist(playlist)

                // Any outcome other than SUCCESS reports the fetch error.
                if (result != FetchOutcomes.SUCCESS) {
                    snackBarHostState.showSnackbar(cantFetchInformation)
                    return
                }

                // Refreshes before onAdd, which receives the raw URL rather than parsedUrl.
                vm.refreshPlaylists()
                onAdd(url.value)
            }
        } catch (e: Exception) {
            snackBarHostState.showSnackbar(
                cantFetchInformation,
            )
        } finally {
            isLoading.value = false
        }
    }
}
