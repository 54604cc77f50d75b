/*
 * Applies one-time window, player and dashboard setup for the activity when the composable first
 * enters composition. It makes the window draw edge to edge with the bars hidden and stores MEDIA3
 * as the default player. It also registers the device with FirebaseRepository, sets up the TMDB
 * API and sends the dashboard layout for the stored mode to the ApplicationViewModel that the
 * activity's other composables also obtain.
 */
package com.weldevio.player.app

import android.os.Build
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.weldevio.core.data.repository.firebase.FirebaseRepository
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.TheMovieDatabaseViewModel
import com.weldevio.core.utils.DeviceIdUtils
import com.weldevio.core.utils.ScreenApplication
import com.weldevio.nativelib.di.PlayerEngine
import com.weldevio.player.R
import preferences.AppPreferences

@Composable
internal fun ScreenSetup(activity: MainActivity) {
    val context = LocalContext.current
    val theMovieDatabaseViewModels = hiltViewModel<TheMovieDatabaseViewModel>()
    val applicationViewModels = hiltViewModel<ApplicationViewModel>()

    LaunchedEffect(Unit) {
        // setup window
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        // Content is already set to draw behind the system bars; from API 28 it may also extend
        // into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
            // Hidden bars come back briefly on a swipe and hide again on their own.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.statusBars())
            hide(WindowInsetsCompat.Type.navigationBars())
        }
        // setup player
        AppPreferences.getPreferences(context).edit().apply {
            // Written on every launch, so any earlier value under this key is replaced.
            putString("default_player", PlayerEngine.MEDIA3.value)
            apply()
        }
        // setup device information
        FirebaseRepository.registerDevice(DeviceIdUtils.getDeviceId(context))
        // setup tmdb api
        theMovieDatabaseViewModels.setupApi(true)
        // dashboard mode
        when (AppPreferences.getDashboardMode(context)) {
            // The three lists are matched by index, so icons, labels and screens must keep the
            // same length and order; mode 0 gives four tabs.
            0 -> applicationViewModels.setDashboard(
                0,
                listOf(
                    R.drawable.home,
                    R.drawable.discover,
                    R.drawable.addons,
                    R.drawable.account_circle
                ),
                listOf("Home", "Discover", "Addons", "Profile"),
                listOf(
                    ScreenApplication.DASHBOARD_HOME,
                    ScreenApplication.DASHBOARD_DISCOVER,
                    ScreenApplication.DASHBOARD_ADDONS,
                    ScreenApplication.DASHBOARD_PROFILE
                )
            )

            // Mode 1 gives five tabs and reuses the discover icon for Series; any other stored
            // mode leaves the dashboard unset here.
            1 -> applicationViewModels.setDashboard(
                1,
                listOf(
                    R.drawable.home,
                    R.drawable.movies,
                    R.drawable.discover,
                    R.drawable.live_tv,
                    R.drawable.account_circle
                ),
                listOf("Home", "Movies", "Series", "LiveTV", "Profile"),
                listOf(
                    ScreenApplication.DASHBOARD_HOME,
                    ScreenApplication.DASHBOARD_MOVIE,
                    ScreenApplication.DASHBOARD_SHOW,
                    ScreenApplication.DASHBOARD_LIVE,
                    ScreenApplication.DASHBOARD_PROFILE,
                )
            )
        }
    }
}
