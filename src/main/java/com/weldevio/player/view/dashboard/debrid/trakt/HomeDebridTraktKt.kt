package com.weldevio.player.view.dashboard.debrid.trakt

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.database.model.app.AddonEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the Trakt notice only when no access token is stored, and returns once the notice has been
 * dismissed.
 */
private suspend fun CoroutineScope.showTraktNotice(
	snackBarHostState: SnackbarHostState,
	traktNotice: String,
	accessToken: State<AddonEntity?>
) {
	// An access token is present: dismiss any notice still shown.
	if (accessToken.value != null) {
		val currentData = snackBarHostState.currentSnackbarData
		currentData?.dismiss()
		return
	}

	// showSnackbar suspends until an Indefinite snackbar is dismissed, so this timer dismisses it
	// after 12 seconds.
	val dismissJob = launch {
		delay(12_000)
		snackBarHostState.currentSnackbarData?.dismiss()
	}

	snackBarHostState.showSnackbar(
		message = traktNotice,
		duration = SnackbarDuration.Indefinite
	)

	// The notice is gone, so the auto-dismiss timer is no longer needed.
	dismissJob.cancel()
}
