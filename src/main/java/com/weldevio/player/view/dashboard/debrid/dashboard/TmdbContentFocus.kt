/*
 * Writes the content-focus flag's current value to the debug log and changes no state.
 */
package com.weldevio.player.view.dashboard.debrid.dashboard

import androidx.compose.runtime.MutableState
import com.weldevio.core.utils.DebugLog

suspend fun logTmdbContentFocus(isContentFocusRequester : MutableState<Boolean> ){

    DebugLog.log("isContentFocusRequester", isContentFocusRequester.value.toString())
}
