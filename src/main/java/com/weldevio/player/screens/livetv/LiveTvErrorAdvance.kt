package com.weldevio.player.screens.livetv

import com.weldevio.player.controller.Media3Controller
import unnamed.PlaybackState

/** Walks to the next candidate on error; reports the error once all candidates are exhausted. */
fun advanceOnError(
    mediaState: PlaybackState,
    media3: Media3Controller,
    onNotify: (String) -> Unit,
    playbackErrorLabel: String,
) {
    val err = mediaState.errorMessage
    if (err != null) {
        // Retry controller logic
        val next = media3.currentIndex + 1
        // Example: with 3 URLs and currentIndex 2, next is 3, so playback stops and the error is
        // reported.
        if (next < media3.urls.size) {
            media3.playAt(next)
        } else {
            media3.stop()
            onNotify("$playbackErrorLabel: $err")
        }
    }
}
