/*
 * Sets up bottom navigation on the application view model for the current mode. It passes three
 * parallel lists of icons, labels and screens, where index i of each list describes one tab.
 */
package com.weldevio.player.view

import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.utils.ScreenApplication
import com.weldevio.player.R

fun setupNavigation(applicationViewModel: ApplicationViewModel, currentMode: androidx.compose.runtime.MutableIntState) {
    // Any mode value other than 0 or 1 matches no branch and leaves navigation unchanged.
    when (currentMode.intValue) {
        // Mode 0 gives four tabs: Home, Discover, Addons and Profile.
        0 -> applicationViewModel.setNavigation(
            currentMode.intValue,
            listOf(R.drawable.home, R.drawable.discover, R.drawable.addons, R.drawable.account_circle),
            listOf("Home", "Discover", "Addons", "Profile"),
            listOf(
                ScreenApplication.DASHBOARD_HOME,
                ScreenApplication.DASHBOARD_DISCOVER,
                ScreenApplication.DASHBOARD_ADDONS,
                ScreenApplication.DASHBOARD_PROFILE
            )
        )
        // Mode 1 gives five tabs. The Series label pairs with DASHBOARD_SHOW and reuses the
        // discover icon.
        1 -> applicationViewModel.setNavigation(
            currentMode.intValue,
            listOf(R.drawable.home, R.drawable.movies, R.drawable.discover, R.drawable.live_tv, R.drawable.account_circle),
            listOf("Home", "Movies", "Series", "LiveTV", "Profile"),
            listOf(
                ScreenApplication.DASHBOARD_HOME,
                ScreenApplication.DASHBOARD_MOVIE,
                ScreenApplication.DASHBOARD_SHOW,
                ScreenApplication.DASHBOARD_LIVE,
                ScreenApplication.DASHBOARD_PROFILE
            )
        )
    }
}
