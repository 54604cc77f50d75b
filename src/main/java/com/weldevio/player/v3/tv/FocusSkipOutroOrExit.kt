/*
 * After ow2.c(), hands rl2.d the skip-outro handle if a next episode exists, otherwise the exit
 * handle.
 */
package com.weldevio.player.v3.tv

import unnamed.PlayerUiState
import unnamed.ow2
import unnamed.rl2

suspend fun focusSkipOutroOrExit(
    playerUiState: PlayerUiState,
    skipOutroFocus: rl2,
    exitFocus: rl2,
) {
    ow2.c()
    if (playerUiState.nextEpisode != null) rl2.d(skipOutroFocus) else rl2.d(exitFocus)
}
