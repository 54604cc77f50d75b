/*
 * Copies the delegate's boolean value into tvMainUiPrefs.setAtTop, passing true or false to match
 * it.
 */
package com.weldevio.player.screens.dashboard

import unnamed.PlaylistsDelegate
import unnamed.TvMainUiPrefs

internal suspend fun homeIsAtTopEffect(
    tvMainUiPrefs: TvMainUiPrefs,
    isAtTopDelegate: PlaylistsDelegate,
) {
    if (isAtTopDelegate.value) {
        tvMainUiPrefs.setAtTop(true)
    } else {
        tvMainUiPrefs.setAtTop(false)
    }
}
