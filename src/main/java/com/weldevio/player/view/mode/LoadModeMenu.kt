/*
 * Builds the navigation menu for the current mode and passes it to the application view model's
 * setMenu. Each menu is given as parallel lists, where position i in the focus requesters, labels,
 * icons and screens describes the same entry.
 */
package com.weldevio.player.view.mode

import android.content.Context
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i3
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.utils.ScreenApplication
import com.weldevio.player.R

suspend fun loadModeMenu(applicationViewModels: ApplicationViewModel, context: Context, currentMode: g1_2) {
    // The cast throws ClassCastException when currentMode is not an i3, and the int it yields
    // alone picks the menu.
    val mode = (currentMode as i3).j()
    // Only 0 and 1 are handled; any other value makes no setMenu call, leaving the earlier menu as
    // it was.
    if (mode == 0) {
        // Seven entries, so List(7) must match the seven labels, icons and screens; only the
        // profile label comes from string resources, which is why context is needed.
        applicationViewModels.setMenu(
            0,
            List(7) { FocusRequester() },
            listOf("Search", "Home", "Movies", "Series", "Add-ons", "Switch", context.getString(R.string.tv_menu_profile)),
            listOf(
                R.drawable.search,
                R.drawable.home,
                R.drawable.movies,
                R.drawable.episodes,
                R.drawable.addons,
                R.drawable.swap_vert,
                R.drawable.settings
            ),
            listOf(
                ScreenApplication.SEARCH,
                ScreenApplication.HOME,
                ScreenApplication.MOVIES,
                ScreenApplication.SERIES,
                ScreenApplication.ADD_ONS,
                ScreenApplication.SWITCH,
                ScreenApplication.PROFILE
            )
        )
    } else if (mode == 1) {
        // Mode 1 has eight entries, dropping Add-ons and adding Live TV and Playlist Manager;
        // changing one list means changing all four so indices stay aligned.
        applicationViewModels.setMenu(
            1,
            List(8) { FocusRequester() },
            listOf(
                "Search",
                "Home",
                "Live TV",
                "Movies",
                "Series",
                "Playlist Manager",
                "Switch",
                context.getString(R.string.tv_menu_profile)
            ),
            listOf(
                R.drawable.search,
                R.drawable.home,
                R.drawable.live_tv,
                R.drawable.movies,
                R.drawable.episodes,
                R.drawable.episodes,
                R.drawable.swap_vert,
                R.drawable.settings
            ),
            listOf(
                ScreenApplication.SEARCH,
                ScreenApplication.HOME,
                ScreenApplication.LIVE_TV,
                ScreenApplication.MOVIES,
                ScreenApplication.SERIES,
                ScreenApplication.PLAYLIST_MANAGER,
                ScreenApplication.SWITCH,
                ScreenApplication.PROFILE
            )
        )
    }
}
