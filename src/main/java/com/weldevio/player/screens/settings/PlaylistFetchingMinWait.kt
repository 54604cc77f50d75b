/*
 * After kickoff, clears both timing flags and raises them in stages:
 * acceptFinalSuccessAfterKickoff after 800 ms, minWaitPassed after 1500 ms in total; completion
 * needs both.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class PlaylistFetchingMinWait(
    private val kickedOffWork: MutableState<Boolean>,
    private val acceptFinalSuccessAfterKickoff: MutableState<Boolean>,
    private val minWaitPassed: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (!kickedOffWork.value) return
        acceptFinalSuccessAfterKickoff.value = false
        minWaitPassed.value = false
        delay(800)
        acceptFinalSuccessAfterKickoff.value = true
        delay(700)
        minWaitPassed.value = true
    }
}
