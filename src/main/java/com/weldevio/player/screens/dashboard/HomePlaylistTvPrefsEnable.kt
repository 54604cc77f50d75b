/*
 * Waits for awaitNextTick and then marks the menu ready through tvMainUiPrefs.
 */
package com.weldevio.player.screens.dashboard

import unnamed.TvMainUiPrefs
import unnamed.awaitNextTick

internal suspend fun homePlaylistTvPrefsEnable(tvMainUiPrefs: TvMainUiPrefs) {
    awaitNextTick()
    tvMainUiPrefs.setMenuReady(true)
}
