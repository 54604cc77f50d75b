/*
 * Suspends only to request focus on the first sort-language item.
 */
package com.weldevio.player.view.authentication.addons.orion

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestSortLanguagesFocus(
    firstItemFocusRequester: FocusRequester
) {
    firstItemFocusRequester.requestFocus()
}
