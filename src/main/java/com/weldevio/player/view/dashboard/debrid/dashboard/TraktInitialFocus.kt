/*
 * After DelayUtils.awaitFrame, moves focus into the dashboard's row list, logging the snapshot's
 * row and offset first.
 */
package com.weldevio.player.view.dashboard.debrid.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.utils.DebugLog
import frame.DelayUtils
import state.DashboardFocusState

suspend fun requestTraktInitialFocus(
    currentFocusSnapshot : FocusSnapshot,
    shouldRequestInitialFocus : Boolean,
    rowFocusRequester : List<FocusRequester>,
    heroFocusIndex : Int,
    focusState : State<DashboardFocusState>,
    heroVisible : MutableState<Boolean>
) {
    DelayUtils.awaitFrame()
    DebugLog.log("INDEX", "row ${currentFocusSnapshot.row}")
    DebugLog.log("INDEX", "offset ${currentFocusSnapshot.offset}")

    // The saved snapshot row is used only when no initial focus is wanted and the focus state has
    // not yet recorded a request.
    if(!shouldRequestInitialFocus && !focusState.value.hasRequestedFocus){

        // A row index outside the list, or a failing requestFocus, lands in the catch, which hides
        // the hero and tries the first row instead; an empty list gets no focus.
        try {
            rowFocusRequester[currentFocusSnapshot.row].requestFocus()
        } catch (e: Exception) {
            heroVisible.value = false
            rowFocusRequester.firstOrNull()?.requestFocus()
        }

    }else{
        // No try here, so heroFocusIndex must be a valid index into rowFocusRequester.
        rowFocusRequester[heroFocusIndex].requestFocus()
    }

}
