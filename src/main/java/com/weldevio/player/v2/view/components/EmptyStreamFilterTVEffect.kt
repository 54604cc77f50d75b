package com.weldevio.player.v2.view.components

/**
 * It reads and changes no state, so calling it anywhere has no effect.
 */
fun emptyStreamFilterTVEffect() {
    // Intentionally does nothing
}
