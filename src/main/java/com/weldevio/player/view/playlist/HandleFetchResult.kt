/*
 * Reacts to the status message stored on the fetched playlist entity by showing it in a snackbar.
 * On the success text it loads the first active playlist and signals completion. Any other message
 * is only displayed, and view and active actions are ignored.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.models.application.Playlist
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.viewmodels.PlaylistViewModel

internal suspend fun handleFetchResult(
	action: String,
	snackBarHostState: SnackbarHostState,
	vm: PlaylistViewModel,
	onDone: () -> Unit,
	raw: State<PlayListEntityModel?>,
	playlists: State<List<Playlist>>,
) {
	if (action == "view" || action == "active") return

	val label = raw.value?.message.orEmpty()
	// A missing entity or an empty message means no status has been reported yet, so nothing is
	// shown.
	if (label.isEmpty()) return

	snackBarHostState.showSnackbar(message = label)
	when {
		label == "Fetch data successfully" -> {
			playlists.value.filter { it.isActive }.takeIf { it.isNotEmpty() }?.let {
				vm.loadPlaylist(url = it.first().url)
			}
			onDone()
		}

		label.contains("timeout") || label.contains("failed") || label.contains("error") -> {
			// Error already shown via SnackbarHostState
		}
	}
}
