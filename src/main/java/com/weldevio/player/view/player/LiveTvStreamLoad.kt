/*
 * When a stream link with a non-empty URL exists, that URL becomes the controller's only entry and
 * plays from index 0. Otherwise nothing happens.
 */
package com.weldevio.player.view.player

import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.StreamEntityModel
import com.weldevio.player.controller.Media3Controller

suspend fun liveTvStreamLoad(link: State<StreamEntityModel?>, media3: Media3Controller) {
    link.value?.let { linkStream ->
        if (linkStream.stream.isNotEmpty()) {
            val streamUrl = linkStream.stream
            media3.mediaUrls = listOf(streamUrl)
            media3.play(0)
        }
    }
}
