/*
 * Runs a one-time first-render step for a plain list. When the list has items and no earlier index
 * was saved, it marks the render as done. After a short delay it calls a() and d(), and after a
 * second delay it calls d() on the first-item requester.
 */
package com.weldevio.player.v2.discover

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import media.MediaItem
import util.DelayUtils

suspend fun firstItemFocusOnRender(
    list: List<MediaItem>,
    lastFocusedIndex: Int,
    contentBringIntoViewRequester: BringIntoViewRequester,
    contentFocusRequester: FocusRequester,
    firstItemFocusRequester: FocusRequester,
    isFirstItemRender: MutableState<Boolean>
) {
    if (isFirstItemRender.value) return
    if (list.isEmpty()) return
    if (lastFocusedIndex >= 0) return

    // Set before the suspending delays so that a repeated call made meanwhile returns at the first
    // check.
    isFirstItemRender.value = true

    DelayUtils.shortDelay()
    contentBringIntoViewRequester.a()
    contentFocusRequester.d()

    DelayUtils.shortDelay()
    firstItemFocusRequester.d()
}
