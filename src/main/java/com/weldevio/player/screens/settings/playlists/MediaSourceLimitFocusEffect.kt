/*
 * Requests focus on the given requester after a yieldOnce call when first composed, and again only
 * if a different requester is passed in.
 */
package com.weldevio.player.screens.settings.playlists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import unnamed.yieldOnce

@Composable
private fun MediaSourceLimitFocusEffect(firstFocusRequester: FocusRequester) {
    LaunchedEffect(firstFocusRequester) {
        yieldOnce()
        firstFocusRequester.requestFocus()
    }
}
