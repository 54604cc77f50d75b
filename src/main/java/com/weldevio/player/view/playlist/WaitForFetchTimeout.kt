/*
 * Waits ten minutes while a fetch runs, then shows a warning if the entity's message is neither
 * empty nor the success text. The view and active actions skip the wait.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.PlayListEntityModel
import kotlinx.coroutines.delay

internal suspend fun waitForFetchTimeout(
	action: String,
	snackBarHostState: SnackbarHostState,
	raw: State<PlayListEntityModel?>,
) {
	if (action == "view" || action == "active") return

	// Limit timeout for fetching playlist (10 minutes)
	delay(10 * 60_000L)
	val message = raw.value?.message ?: ""
	// An empty message means nothing was reported, so no warning is shown.
	if (message != "Fetch data successfully" && message.isNotEmpty()) {
		snackBarHostState.showSnackbar(
			message = "Playlist fetch is taking longer than expected. You can go back and try again later.",
		)
	}
}
