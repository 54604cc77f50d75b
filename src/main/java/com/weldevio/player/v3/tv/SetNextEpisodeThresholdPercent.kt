/*
 * Passes the next episode threshold percent to the store without clamping or conversion.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore

internal suspend fun setNextEpisodeThresholdPercent(store: PlayerSettingsDataStore, percent: Float) {
    store.setNextEpisodeThresholdPercent(percent)
}
