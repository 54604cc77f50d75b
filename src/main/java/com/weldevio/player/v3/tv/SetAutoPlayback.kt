/*
 * Passes the auto playback flag straight to the player settings store.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore

internal suspend fun setAutoPlayback(store: PlayerSettingsDataStore, enabled: Boolean) {
    store.setAutoPlayback(enabled)
}
