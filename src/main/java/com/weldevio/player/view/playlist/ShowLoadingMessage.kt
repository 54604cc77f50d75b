/*
 * Shows the entity's current message in a snackbar, even when the message is empty. On the success
 * text it loads the first active playlist and calls onDone. Unlike handleFetchResult, it has no
 * action guard and no empty-message guard.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.models.application.Playlist
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.viewmodels.PlaylistViewModel

internal suspend fun showLoadingMessage(
	snackBarHostState: SnackbarHostState,
	vm: PlaylistViewModel,
	onDone: () -> Unit,
	raw: State<PlayListEntityModel?>,
	playlists: State<List<Playlist>>,
) {
	val label = raw.value?.message.orEmpty()
	snackBarHostState.showSnackbar(message = label)
	if (raw.value?.message == "Fetch data successfully") {
		playlists.value.filter { it.isActive }.takeIf { it.isNotEmpty() }?.let {
			vm.loadPlaylist(url = it.first().url)
		}
		onDone()
	}
}
