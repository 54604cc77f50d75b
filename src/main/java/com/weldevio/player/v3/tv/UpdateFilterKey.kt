/*
 * Adds or removes one filter key in the current filter list and writes the whole list back to the
 * store.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore
import unnamed.KeyedLambda
import unnamed.LambdaPredicate
import unnamed.PlayerSettings2
import unnamed.StateDelegate

internal suspend fun updateFilterKey(
    checked: Boolean,
    key: String,
    store: PlayerSettingsDataStore,
    playerSettings: StateDelegate<PlayerSettings2>
) {
    val currentFilters = playerSettings.getValue().filterKeys.toMutableList()
    // Removal runs before the add, so a checked key ends up last; if nothing is removed, [a, b]
    // with key c checked is saved as "a,b,c".
    currentFilters.removeIf(LambdaPredicate(0, KeyedLambda(key, 11)))
    if (checked) currentFilters.add(key)
    // Filters are stored as a comma-separated list
    store.setForFilterSource(currentFilters.joinToString(","))
}
