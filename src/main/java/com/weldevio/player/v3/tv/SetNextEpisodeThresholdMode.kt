/*
 * Persists the chosen next episode threshold mode by passing it straight to the player settings
 * store.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore
import com.weldevio.core.domain.model.player.NextEpisodeThresholdMode

internal suspend fun setNextEpisodeThresholdMode(
    store: PlayerSettingsDataStore,
    mode: NextEpisodeThresholdMode
) {
    store.setNextEpisodeThresholdMode(mode)
}
