/*
 * Stores the file size threshold chosen by index, hides the selection and refocuses the
 * "filter_file_size" row.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore
import com.weldevio.core.domain.model.player.FileSize
import unnamed.FocusRequester
import unnamed.MapLookup
import unnamed.MutableStateDelegate

internal suspend fun setFileSizeToHide(
    store: PlayerSettingsDataStore,
    index: Int,
    focusRequesters: Map<String, @JvmWildcard FocusRequester>,
    showFileSizeToHideSelection: MutableStateDelegate<Boolean>
) {
    val fileSize = FileSize.entries[index]
    // The store receives the entry's value property rather than the enum itself, so the index is
    // resolved through declaration order only here.
    store.setFileSizeToHide(fileSize.value)
    showFileSizeToHideSelection.setValue(false)
    FocusRequester.requestFocus(
        (focusRequesters["filter_file_size"]
            ?: MapLookup.valueForMissingKey("filter_file_size", focusRequesters)) as FocusRequester
    )
}
