/*
 * Carries out one playlist action, chosen by the action string, after fetching the playlist's info
 * with its credentials. If that info is missing, the action stops with a snackbar and onError.
 * Every snackbar call suspends until the snackbar is dismissed, so the steps after it wait for the
 * user or the snackbar's timeout.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.PlayListRequest
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.viewmodels.PlaylistViewModel
import ig.PlaylistInfo
import xe.UpdateError
import xe.UpdateStarted

internal suspend fun runPlaylistAction(
	vm: PlaylistViewModel,
	playlist: Playlist,
	snackBarHostState: SnackbarHostState,
	onError: () -> Unit,
	action: String,
	applicationViewModel: ApplicationViewModel,
	onBack: () -> Unit,
	isLoading: MutableState<Boolean>,
	info: MutableState<PlaylistInfo?>,
	playlists: State<List<Playlist>>,
) {
	// This is set before the fetch so the UI can show progress while fetchPlaylistInfo suspends.
	isLoading.value = true
	info.value = vm.fetchPlaylistInfo(playlist.url, playlist.username, playlist.password)
	if (info.value == null) {
		snackBarHostState.showSnackbar(message = "Can't get playlist information")
		onError()
		return
	}

	when (action) {
		"add" -> {
			// The playlist is stored already marked active, and the handled results are
			// UpdateStarted and UpdateError.
			when (val result = applicationViewModel.addPlaylist(playlist = playlist.copy(isActive = true))) {
				UpdateStarted -> {
					vm.startLoading()
					snackBarHostState.showSnackbar(
						message = "Start get playlist, don't turn off the device while the app updates the stream link",
					)
				}

				is UpdateError -> {
					snackBarHostState.showSnackbar(
						message = result.message,
					)
					onError()
					return
				}
			}

			isLoading.value = false
			// After adding, the first active playlist in the current list is loaded; if no
			// playlist is active, this step is skipped.
			playlists.value.filter { it.isActive }.takeIf { it.isNotEmpty() }
				?.let { vm.loadPlaylist(url = it.first().url) }
		}

		"update" -> {
			val playlistActive =
				playlists.value.firstOrNull { it.isActive } ?: run {
					snackBarHostState.showSnackbar(message = "Playlist not found")
					onBack()
					return
				}
			// A forced repository update runs only when a stored entity has the active playlist's
			// url, and it uses the first match. Either way, the updating flag and the message
			// follow.
			vm.entities.value.filter { it.url == playlistActive.url }.takeIf { it.isNotEmpty() }
				?.let { entities ->
					if (playlistActive.isActive) {
						// Filters and progress are reset and refreshing is flagged before the
						// forced update starts.
						vm.filters.value = mutableMapOf()
						vm.isRefreshing.value = true
						vm.progress.value = 0L
						vm.filters.value = mutableMapOf()
					}
					vm.repository.update(
						entity = entities.first(),
						force = true,
					)
				}

			vm.setUpdating(isUpdating = true)
			snackBarHostState.showSnackbar(
				message = "Start update playlist, please waiting for app update playlist",
			)
			isLoading.value = false
		}

		"active" -> {
			val playlistInstance =
				playlists.value.firstOrNull { it.url == playlist.url } ?: run {
					snackBarHostState.showSnackbar(message = "Playlist not found")
					onBack()
					return
				}

			// Sends the matching playlist's name, url, credentials and type again under its id;
			// the playlist is found by url.
			applicationViewModel.repository.updatePlaylist(
				id = playlistInstance.id.toString(),
				updatePlaylist =
					PlayListRequest(
						nameCollection = playlistInstance.name,
						url = playlistInstance.url,
						username = playlistInstance.username,
						password = playlistInstance.password,
						playListType = playlistInstance.type,
					),
			)
			vm.startLoading()
			snackBarHostState.showSnackbar(message = "Please wait for active playlist")
			isLoading.value = false
			onBack()
		}

		"view" -> {
			// Loads by the url with its last path segment removed, so a/b/c becomes a/b.
			vm.loadPlaylist(url = playlist.url.substringBeforeLast("/"))
			isLoading.value = false
		}

		"loading" -> {
			// This only checks that an active playlist exists; isLoading is left as it was set
			// above.
			if (playlists.value.firstOrNull { it.isActive } == null) {
				snackBarHostState.showSnackbar(message = "Playlist not found")
				onBack()
				return
			}
		}
	}
}
