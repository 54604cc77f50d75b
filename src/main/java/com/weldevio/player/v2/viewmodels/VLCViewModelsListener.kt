/*
 * Passes the media duration to extractChaptersAndDetectIntroOutro and suspends until it returns.
 */
package com.weldevio.player.v2.viewmodels

private suspend fun VLCViewModels.createListenerJob(duration: Long) {
    extractChaptersAndDetectIntroOutro(duration)
}
