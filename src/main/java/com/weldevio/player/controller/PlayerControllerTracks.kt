/*
 * Refreshes the libass pipeline, then reselects tracks with the current audio and subtitle
 * preferences.
 */
package com.weldevio.player.controller

import unnamed.LibassPipeline

internal fun PlayerController.maybeAdjustLibassPipelineForTracks() {
    LibassPipeline.refresh(this)
    selectTracksWithStremioDefaults(audioPreference, subtitlePreference)
}
