/*
 * Adds a new BackStackListener to appNavigation.q, then takes the last element of g, if there is
 * one, and logs its b under the BACK tag.
 */
package com.weldevio.player.view.navigation

import androidx.navigation.NavController
import com.weldevio.core.utils.DebugLog

fun registerBackStackListener(appNavigation: NavController) {
        appNavigation.q.add(
            BackStackListener()
        )

        appNavigation.g.lastOrNull()?.let {
            val destination = it.b
            it.a()
            DebugLog.log("BACK", "destination: $destination")
        }
}
