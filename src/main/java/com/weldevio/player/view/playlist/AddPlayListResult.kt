/*
 * Loads a playlist's info to check the given URL and credentials, then saves it as an active
 * playlist and starts a refresh. Each outcome is reported in a snackbar before onBack is called,
 * and a failed load or failed save stops early, so nothing is refreshed.
 */
package com.weldevio.player.view.playlist

import results.FetchError
import results.FetchSuccess
import androidx.compose.material3.SnackbarHostState
import com.weldevio.core.models.application.Playlist
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.utils.DebugLog
import com.weldevio.playlist.viewmodels.PlaylistViewModel

internal suspend fun addPlayListResult(
    vm: PlaylistViewModel,
    url: String,
    username: String,
    password: String,
    snackBarHostState: SnackbarHostState,
    errCantGet: String,
    onBack: () -> Unit,
    applicationViewModels: ApplicationViewModel,
    name: String,
    type: String,
    startFetch: String
) {
    val item = vm.loadPlaylistInfo(url, username, password)

    DebugLog.log("playlist", item.toString())


    // A null result means the info could not be loaded, so the playlist is never saved and the
    // user sees errCantGet.
    if (item == null) {
        snackBarHostState.showSnackbar(errCantGet)
        onBack()
        return
    }

    val result = applicationViewModels.addPlaylist(
        Playlist(
            name = name,
            username = username,
            password = password,
            url = url,
            type = type,
            isActive = true
        )
    )

    when (result) {
        is FetchError -> {
            snackBarHostState.showSnackbar(result.message)
            onBack()
            return
        }
        is FetchSuccess -> {
            // The loading flag is set before saveUrl and refresh run.
            vm.loading.value = true
            vm.saveUrl(url)
            vm.refresh()
        }
    }
    // This is reached only when the result is neither a FetchError nor anything that returned
    // earlier.
    snackBarHostState.showSnackbar(startFetch)
    onBack()
}
