/*
 * Saves the auto stream selection chosen by index, closes the picker and returns focus to the
 * "filter_auto_select" row.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore
import com.weldevio.core.domain.model.thirdparty.AutoStreamSelectionDropdownModel
import unnamed.FocusRequester
import unnamed.MapLookup
import unnamed.MutableStateDelegate

internal suspend fun setAutoStreamSelection(
    store: PlayerSettingsDataStore,
    index: Int,
    focusRequesters: Map<String, @JvmWildcard FocusRequester>,
    showAutoStreamSelectionPicker: MutableStateDelegate<Boolean>
) {
    // The index is a position in the enum's declaration order; an index outside the entries range
    // throws IndexOutOfBoundsException before anything is saved or closed.
    store.setAutoStreamSelection(AutoStreamSelectionDropdownModel.entries[index])
    showAutoStreamSelectionPicker.setValue(false)
    FocusRequester.requestFocus(
        (focusRequesters["filter_auto_select"]
            ?: MapLookup.valueForMissingKey("filter_auto_select", focusRequesters)) as FocusRequester
    )
}
