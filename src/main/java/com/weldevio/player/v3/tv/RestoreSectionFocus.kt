/*
 * Moves focus to the first row of a playback settings section after one yield, choosing the
 * requester key from the section.
 */
package com.weldevio.player.v3.tv

import unnamed.CoroutineYielder
import unnamed.FocusRequester
import unnamed.MapLookup

internal suspend fun restoreSectionFocus(
    section: PlaybackSettingsSectionTV,
    focusRequesters: Map<String, @JvmWildcard FocusRequester>
) {
    CoroutineYielder.yieldOnce()
    // The when is used as a value, so adding a section to PlaybackSettingsSectionTV stops
    // compiling until it gets a key here.
    val key = when (section) {
        PlaybackSettingsSectionTV.Audio -> "audio_preferred"
        PlaybackSettingsSectionTV.Subtitles -> "subtitle_preferred"
        PlaybackSettingsSectionTV.Playback -> "filter_auto_play"
    }
    FocusRequester.requestFocus(
        (focusRequesters[key] ?: MapLookup.valueForMissingKey(key, focusRequesters)) as FocusRequester
    )
}
