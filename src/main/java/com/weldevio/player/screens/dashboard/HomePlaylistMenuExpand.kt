/*
 * Expands the menu and then marks it ready through tvMainUiPrefs.
 */
package com.weldevio.player.screens.dashboard

import kotlin.Unit
import unnamed.TvMainUiPrefs

internal suspend fun homePlaylistMenuExpand(
    onUpdateMenuCollapsed: (Boolean) -> Unit,
    tvMainUiPrefs: TvMainUiPrefs
) {
    onUpdateMenuCollapsed(false)
    tvMainUiPrefs.setMenuReady(true)
}
