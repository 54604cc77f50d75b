package com.weldevio.player.view.dashboard.playlist

import androidx.navigation.NavHostController
import com.weldevio.playlist.viewmodels.PlayListViewModel
import kotlinx.coroutines.delay

/**
 * Navigate to the series route after a 5-second delay.
 */
suspend fun navigateToSeriesAfterDelay(
    playListViewModel: PlayListViewModel,
    navController: NavHostController
) {
    // If cancelled during this wait, the loading flag stays set and navigation never happens.
    delay(5000)
    playListViewModel.setLoading(false)
    navController.navigate("series")
}
