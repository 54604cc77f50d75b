/*
 * Forwards picture-in-picture changes to the Media3 player view model, calling its enter or exit
 * handler.
 */
package com.weldevio.player.view.player

import com.weldevio.player.v2.viewmodels.HdrTestViewModel

internal fun applyPipMode(isPipMode: Boolean, media3: HdrTestViewModel) {
    if (isPipMode) {
        media3.onPipModeEntered()
    } else {
        media3.onPipModeExited()
    }
}
