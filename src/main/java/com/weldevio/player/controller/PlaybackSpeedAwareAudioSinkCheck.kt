/*
 * Reports true when the wrapped audio sink state has any nonzero flags.
 */
package com.weldevio.player.controller

import unnamed.AudioSinkState

internal class PlaybackSpeedAwareAudioSinkCheck(
    private val state: AudioSinkState,
) : () -> Boolean {
    override fun invoke(): Boolean = state.flags != 0
}
