/*
 * Yields the coroutine once, then passes the requester to rl2.d.
 */
package com.weldevio.player.v3.tv

import unnamed.CoroutineYielder
import unnamed.rl2

internal suspend fun focusSeasonRow(seasonRowFocusRequester: rl2) {
    CoroutineYielder.yieldOnce()
    rl2.d(seasonRowFocusRequester)
}
