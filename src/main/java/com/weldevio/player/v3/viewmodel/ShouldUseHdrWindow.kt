/*
 * True only for a Dolby Vision source with HDR output mode enabled.
 */
package com.weldevio.player.v3.viewmodel

fun shouldUseHdrWindow(
    isDolbyVisionSource: Boolean,
    hdrOutputModeEnabled: Boolean
): Boolean {
    return isDolbyVisionSource && hdrOutputModeEnabled
}
