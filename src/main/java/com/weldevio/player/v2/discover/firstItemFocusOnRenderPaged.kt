/*
 * Runs a one-time first-render step for a paged list. When itemCount is positive and no earlier
 * index was saved, it flags the render as done. After a short delay it calls a() on the content
 * bring-into-view requester and d() on the content focus requester. After another delay it calls
 * d() on the first-item requester.
 */
package com.weldevio.player.v2.discover

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import media.MediaItem
import util.DelayUtils

suspend fun firstItemFocusOnRenderPaged(
    list: LazyPagingItems<MediaItem>,
    lastFocusedIndex: Int,
    contentBringIntoViewRequester: BringIntoViewRequester,
    contentFocusRequester: FocusRequester,
    firstItemFocusRequester: FocusRequester,
    isFirstItemRender: MutableState<Boolean>
) {
    if (isFirstItemRender.value) return
    if (list.itemCount <= 0) return
    if (lastFocusedIndex >= 0) return

    // Flipped before any delay, so a second call while this one is suspended stops at the first
    // guard.
    isFirstItemRender.value = true

    DelayUtils.shortDelay()
    contentBringIntoViewRequester.a()
    contentFocusRequester.d()

    DelayUtils.shortDelay()
    firstItemFocusRequester.d()
}
