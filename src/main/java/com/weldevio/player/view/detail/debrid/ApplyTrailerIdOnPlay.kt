/*
 * Copies the trailer's id into the state holder, with the same body as applyTrailerId.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import model.MediaItem

fun applyTrailerIdOnPlay(trailer: MediaItem, idTrailer: MutableState<String?>) {
    idTrailer.value = trailer.id
}
