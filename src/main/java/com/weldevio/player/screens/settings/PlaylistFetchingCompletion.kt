/*
 * Decides when the playlist fetch screen is finished, using the three WorkInfo states and flags
 * set by the kickoff, minimum-wait and status-text steps. Once every gate passes, it completes at
 * once if all three works are idle and appReady is true. If the works are idle but the app is not
 * ready, it waits and completes if they are still idle. Setting fetchCompleted before onDone makes
 * later calls return at the first check.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.WorkInfo
import com.weldevio.core.utils.DebugLog
import kotlinx.coroutines.delay

private class PlaylistFetchingCompletion(
    private val url: String,
    private val onDone: () -> Unit,
    private val fetchCompleted: MutableState<Boolean>,
    private val kickedOffWork: MutableState<Boolean>,
    private val passedStaleDualSuccessSnapshot: MutableState<Boolean>,
    private val acceptFinalSuccessAfterKickoff: MutableState<Boolean>,
    private val minWaitPassed: MutableState<Boolean>,
    private val mediaWorkState: State<WorkInfo.State?>,
    private val m3uWorkState: State<WorkInfo.State?>,
    private val epgWorkState: State<WorkInfo.State?>,
    private val sawWorkManagerActivity: MutableState<Boolean>,
    private val appReady: State<Boolean>,
) {
    companion object {
        /**
         * Null, SUCCEEDED, FAILED and CANCELLED all count as idle, so work that was never
         * scheduled looks finished.
         */
        private fun isWorkActive(state: WorkInfo.State?): Boolean =
            state === WorkInfo.State.RUNNING ||
                state === WorkInfo.State.ENQUEUED ||
                state === WorkInfo.State.BLOCKED
    }

    suspend operator fun invoke() {
        if (fetchCompleted.value || !kickedOffWork.value || !passedStaleDualSuccessSnapshot.value || !acceptFinalSuccessAfterKickoff.value) {
            return
        }
        if (!minWaitPassed.value) return

        val managerIdle =
            !isWorkActive(mediaWorkState.value) &&
                !isWorkActive(m3uWorkState.value) &&
                !isWorkActive(epgWorkState.value)
        // Without a seen media or m3u state, null states would read as idle before any work
        // exists.
        if (!sawWorkManagerActivity.value) return
        if (managerIdle && appReady.value) {
            DebugLog.log("PlaylistFetchingTV", "done: WM idle + appReady url=$url")
            fetchCompleted.value = true
            onDone()
            return
        }
        if (!managerIdle) return
        // Settle briefly, then verify WorkManager is still idle.
        delay(850)
        // Unlike the first branch, this fallback completes without requiring appReady.
        if (!isWorkActive(mediaWorkState.value) &&
            !isWorkActive(m3uWorkState.value) &&
            !isWorkActive(epgWorkState.value)
        ) {
            DebugLog.log("PlaylistFetchingTV", "done: WM idle fallback url=$url")
            fetchCompleted.value = true
            onDone()
        }
    }
}
