/*
 * Returns the settings screen to the Main page, then focuses the "lib_ass_type" requester.
 */
package com.weldevio.player.v3.tv

import kotlinx.coroutines.delay
import unnamed.CoroutineYielder
import unnamed.FocusRequester
import unnamed.MapLookup
import unnamed.MutableStateDelegate

internal suspend fun restoreLibAssTypeFocus(
    focusRequesters: Map<String, @JvmWildcard FocusRequester>,
    settingsPage: MutableStateDelegate<PlaybackSettingsPage>
) {
    settingsPage.setValue(PlaybackSettingsPage.Main)
    CoroutineYielder.yieldOnce()
    // The yield and the 300 ms delay both run after the page switch, so the focus request waits
    // until both finish.
    delay(300L)
    FocusRequester.requestFocus(
        (focusRequesters["lib_ass_type"]
            ?: MapLookup.valueForMissingKey("lib_ass_type", focusRequesters)) as FocusRequester
    )
}
