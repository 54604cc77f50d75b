/*
 * Saves the double-tap seek length picked from a list of options, hides the selection and
 * refocuses the "double_tap_seek" row.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerSettingsDataStore
import unnamed.FocusRequester
import unnamed.MapLookup
import unnamed.MutableStateDelegate

internal suspend fun setDoubleTapSeekSeconds(
    store: PlayerSettingsDataStore,
    seekOptions: List<Int>,
    index: Int,
    focusRequesters: Map<String, @JvmWildcard FocusRequester>,
    showDoubleTapSeekSelection: MutableStateDelegate<Boolean>
) {
    // The index points into seekOptions and is not itself the seconds value: with options [5, 10,
    // 30], index 1 stores 10.
    val seconds = seekOptions[index]
    store.setDoubleTapSeekSeconds(seconds)
    showDoubleTapSeekSelection.setValue(false)
    FocusRequester.requestFocus(
        (focusRequesters["double_tap_seek"]
            ?: MapLookup.valueForMissingKey("double_tap_seek", focusRequesters)) as FocusRequester
    )
}
