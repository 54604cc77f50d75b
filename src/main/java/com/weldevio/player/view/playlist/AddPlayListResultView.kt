/*
 * Checks a playlist source by fetching its info, and only on success logs an analytics event,
 * saves the playlist through the application repository, refreshes stream links, shows a snackbar
 * and goes back. The steps run in order inside one suspend call. A failed lookup shows an error
 * and returns before anything is logged or saved.
 */
package com.weldevio.player.view.playlist

import analytics.Analytics
import androidx.compose.material3.SnackbarHostState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.PlayListRequest
import com.weldevio.core.models.application.Playlist
import com.weldevio.core.utils.FirebaseKeyEvent
import com.weldevio.playlist.viewmodels.PlayListViewModel

private suspend fun addPlayList(
    playListViewModel: PlayListViewModel,
    url: String,
    username: String,
    password: String,
    snackBarHostState: SnackbarHostState,
    onBack: () -> Unit,
    applicationViewModel: ApplicationViewModel,
    name: String,
    type: String
) {
    val playList =
        playListViewModel.getPlaylistInfo(url, username, password)
    // A null result ends the flow here, so nothing is logged or stored. onBack still runs once the
    // snackbar call returns.
    if (playList == null) {
        snackBarHostState.showSnackbar("Can't get information playlist")
        onBack()
        return
    }
    Analytics.logEvent(
        FirebaseKeyEvent.ADD_PLAYLIST_SUCCEEDED.eventName(),
        mapOf("url" to url, "time" to System.currentTimeMillis().toString())
    )
    val item =
        Playlist(
            name = name,
            url = url,
            username = username,
            password = password,
            type = type,
            isActive = true
        )
    applicationViewModel.playlistRepository.addPlaylist(
        PlayListRequest(
            nameCollection = item.name,
            url = item.url,
            username = item.username,
            password = item.password,
            playListType = item.type
        )
    )
    playListViewModel.refreshStreamLinks()
    // showSnackbar suspends until the message is dismissed, so onBack runs only after that.
    snackBarHostState.showSnackbar("Fetch Playlist information done, don't turn off the device while the app updates the stream link")
    onBack()
}
