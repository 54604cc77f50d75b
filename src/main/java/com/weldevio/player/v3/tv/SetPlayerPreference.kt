/*
 * Saves the default player chosen by index, hides the selection and moves focus back to the
 * "default_player" row.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore
import com.weldevio.core.domain.model.player.PlayerPreference
import unnamed.FocusRequester
import unnamed.MapLookup
import unnamed.MutableStateDelegate

internal suspend fun setPlayerPreference(
    store: PlayerSettingsDataStore,
    index: Int,
    focusRequesters: Map<String, @JvmWildcard FocusRequester>,
    showDefaultPlayerSelection: MutableStateDelegate<Boolean>
) {
    store.setPlayerPreference(PlayerPreference.entries[index])
    showDefaultPlayerSelection.setValue(false)
    // Focus is requested only after the store write returns and the selection flag is cleared, so
    // a write that throws leaves the selection shown.
    FocusRequester.requestFocus(
        (focusRequesters["default_player"]
            ?: MapLookup.valueForMissingKey("default_player", focusRequesters)) as FocusRequester
    )
}
