/*
 * Stores the trailer's id in the shared state, replacing any earlier value.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import model.MediaItem

fun applyTrailerId(trailer: MediaItem, idTrailer: MutableState<String?>) {
    idTrailer.value = trailer.id
}
