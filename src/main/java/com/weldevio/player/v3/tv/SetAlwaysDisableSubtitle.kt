/*
 * Forwards the always-disable-subtitle flag to the player settings store unchanged.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore

internal suspend fun setAlwaysDisableSubtitle(store: PlayerSettingsDataStore, enabled: Boolean) {
    store.setAlwaysDisableSubtitle(enabled)
}
