package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableIntState
import com.weldevio.player.controller.Media3Controller
import unnamed.LiveTvLink

/** Plays the link at [playingIndex] as the only URL, starting at index 0. */
fun playLinkAt(
    links: List<LiveTvLink>,
    playingIndex: MutableIntState,
    media3: Media3Controller,
) {
    // An out-of-range index returns without touching playback.
    val playLink =
        links.getOrNull(playingIndex.intValue)
            ?: return
    val url = playLink.url
    // Replaces the list with a single URL, so advanceOnError has no later candidate to try.
    media3.urls = listOf(url)
    media3.playAt(0)
}
