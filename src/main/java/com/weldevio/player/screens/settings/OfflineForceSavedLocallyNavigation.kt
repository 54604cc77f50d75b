package com.weldevio.player.screens.settings

import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.weldevio.core.domain.model.app.ScreenApplication

/**
 * Forced offline mode: any route outside the allowed set sends the user back to the
 * [ScreenApplication.X] screen. "local_play" stays allowed so the local player can still open.
 */
internal suspend fun OfflineForceSavedLocallyNavigate(
    forceSavedLocallyUntilProfile: Boolean,
    navBackStackDestinationRoute: String?,
    controller: NavController,
) {
    if (!forceSavedLocallyUntilProfile) {
        return
    }
    // With no current destination yet, there is nothing to redirect.
    val route = navBackStackDestinationRoute ?: return
    // Already on the target screen; redirecting here would navigate again on every call.
    if (route == ScreenApplication.X.a()) return
    if (route == "local_play") return
    if (route == ScreenApplication.Q.a()) return
    if (route == ScreenApplication.d.a()) return
    if (route == ScreenApplication.O.a()) return
    if (route == ScreenApplication.f.a()) return
    // Substring match, so PREMIUM_WELCOME routes that carry arguments also stay reachable.
    if (route.contains("PREMIUM_WELCOME")) {
        return
    }
    val targetRoute = ScreenApplication.X.a()
    val options =
        navOptions {
            launchSingleTop = true
            restoreState = false
        }
    controller.navigate(targetRoute, options)
}
