/*
 * Restores a lazy column's scroll position from the row and offset held in the dashboard focus
 * state.
 */
package com.weldevio.player.view.dashboard.debrid.dashboard

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import state.DashboardFocusState

suspend fun syncTraktColumnScroll(
    columnListState : LazyListState ,
    focusState : State<DashboardFocusState> ,

){


    val row = focusState.value.row
    val offset = focusState.value.offset

    //  Prevent forcing reset
    if (
        row == columnListState.firstVisibleItemIndex &&
        offset == columnListState.firstVisibleItemScrollOffset
    ) return


    //   Only force scroll if needed
    if (row > 0 || offset > 0) {
        // Runs only when the list differs from the saved position and that position isn't the top:
        // saved (3, 0) against list (1, 40) scrolls to (3, 0), while saved (0, 0) leaves the list
        // where it is.
        columnListState.scrollToItem(
            row,
            offset
        )
    }

}
