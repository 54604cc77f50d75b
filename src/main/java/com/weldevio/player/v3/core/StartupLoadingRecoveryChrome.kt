package com.weldevio.player.v3.core

import unnamed.CoroutineYielder
import unnamed.FocusRequester

/**
 * On TV, waits two suspension passes and then tries to request focus on [tryNextFocus]; any
 * failure of the request is ignored. Does nothing when [isTv] is false.
 */
suspend fun startupFocusRecovery(
    isTv: Boolean,
    tryNextFocus: FocusRequester,
) {
    if (!isTv) return
    // Two yields let other pending work run before focus is requested.
    CoroutineYielder.yieldOnce()
    CoroutineYielder.yieldOnce()
    // A failing focus request is swallowed, so startup carries on.
    runCatching { tryNextFocus.requestFocus() }
}
