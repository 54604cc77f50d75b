package com.weldevio.player.view.player

import androidx.compose.runtime.MutableState
import androidx.navigation.h0_2
import androidx.navigation.q_2

suspend fun discoverLiveTvRouterNav(
    onUpdateShowTopBar: (Boolean) -> Unit,
    navController: h0_2,
    cat: MutableState<String>,
    id: MutableState<String>
) {
    // "-" means no pending target; resetting both afterwards makes this navigation fire only once.
    if (cat.value != "-" && id.value != "-") {
        onUpdateShowTopBar(false)
        q_2.j(navController, "live_tv?cat=${cat.value}&id=${id.value}", null, 6)
        cat.value = "-"
        id.value = "-"
    }
}
