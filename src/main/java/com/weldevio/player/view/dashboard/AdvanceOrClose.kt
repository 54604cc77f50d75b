package com.weldevio.player.view.dashboard

import androidx.compose.foundation.pager.PagerState

// Scrolls to the next page, or closes once the last tab is shown.
private suspend fun advanceOrClose(
    pagerState: PagerState,
    tabs: List<Int>,
    onClose: () -> Unit
){
    // Only the last tab index closes; every earlier page advances by one.
    if (pagerState.d.b() != tabs.size - 1) {
        pagerState.g(pagerState.d.b() + 1)
    } else {
        onClose.invoke()
    }
}
