/*
 * Loads the single url into mpv as a one-item list and plays entry 0.
 */
package com.weldevio.player.screens.livetv

import com.weldevio.player.v2.viewmodels.MpvViewModel

private suspend fun loadOpenUrl(
    mpv: MpvViewModel,
    openUrl: String,
) {
    mpv.loadFiles(listOf(openUrl))
    mpv.playEntry(0)
}
