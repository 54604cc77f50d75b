/*
 * Deletes a stored playlist by id and refuses with a snackbar when the playlist is missing or
 * active. Otherwise it passes URL-based names to the l0_2 manager, deletes rows by URL and by id,
 * and refreshes the list, calling onDone at the end of each completed path.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.work.l0_2
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.viewmodels.PlaylistViewModel

internal suspend fun deletePlayListResult(
    snackBarHostState: SnackbarHostState,
    notFound: String,
    onDone: () -> Unit,
    cantDeleteActive: String,
    startDelete: String,
    playListViewModels: PlaylistViewModel,
    applicationViewModels: ApplicationViewModel,
    playListsFromUser: State<List<Playlist>>,
    id: Long
) {
    // If several playlists share the id, only the first match is used.
    val entity = playListsFromUser.value.filter { it.id == id }
    if (entity.isEmpty()) {
        snackBarHostState.showSnackbar(notFound)
        onDone()
        return
    }
    // An active playlist is never deleted here.
    if (entity[0].isActive) {
        snackBarHostState.showSnackbar(cantDeleteActive)
        onDone()
        return
    }
    snackBarHostState.showSnackbar(startDelete)
    val manager = l0_2.a(playListViewModels.context)
    // The playlist URL is the base name, and the same base with "-m3u" and "-epg" appended names
    // the other two entries passed to the manager.
    val workName = entity[0].url
    manager.b(workName)
    manager.b("$workName-m3u")
    manager.e("$workName-epg")
    // The dao deletes by URL, while the repository takes the id as a string.
    playListViewModels.dao.deleteByUrl(workName)
    applicationViewModels.repository.deletePlaylist(entity[0].id.toString())
    playListViewModels.refresh()
    onDone()
}
