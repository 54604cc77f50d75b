/*
 * Yields once, then focuses the requester stored under the given key; unlike the page-restoring
 * functions, it switches no page and adds no delay.
 */
package com.weldevio.player.v3.tv

import unnamed.CoroutineYielder
import unnamed.FocusRequester
import unnamed.MapLookup

internal suspend fun restoreTvFocus(key: String, focusRequesters: Map<String, @JvmWildcard FocusRequester>) {
    CoroutineYielder.yieldOnce()
    FocusRequester.requestFocus(
        (focusRequesters[key] ?: MapLookup.valueForMissingKey(key, focusRequesters)) as FocusRequester
    )
}
