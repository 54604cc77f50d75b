package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore

/**
 * Persists the preferred-languages-only toggle and suspends until the store returns.
 */
internal suspend fun setSubtitleShowOnlyPreferredLanguages(store: PlayerSettingsDataStore, enabled: Boolean) {
    store.setSubtitleShowOnlyPreferredLanguages(enabled)
}
