/*
 * Consumes a pending category and id pair once, hiding the top bar before navigating to the live
 * TV route.
 */
package com.weldevio.player.view.player

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

suspend fun discoverLiveTvRouterNav(
    onUpdateShowTopBar: (Boolean) -> Unit,
    navController: NavHostController,
    cat: MutableState<String>,
    id: MutableState<String>
) {
    if (cat.value != "-" && id.value != "-") {
        onUpdateShowTopBar(false)
        navController.navigate("live_tv?cat=${cat.value}&id=${id.value}")
        // Resetting both to "-" stops later calls from navigating again.
        cat.value = "-"
        id.value = "-"
    }
}
