/*
 * Hands the minutes-before-end threshold to the player settings store with no conversion or range
 * check.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore

internal suspend fun setNextEpisodeThresholdMinutesBeforeEnd(
    store: PlayerSettingsDataStore,
    minutes: Float
) {
    store.setNextEpisodeThresholdMinutesBeforeEnd(minutes)
}
