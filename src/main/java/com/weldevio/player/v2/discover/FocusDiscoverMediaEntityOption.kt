/*
 * Logs the last-key string, then after DelayUtils.await passes FocusRequester.d the target if that
 * string is non-empty, else an option entry.
 */
package com.weldevio.player.v2.discover

import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.utils.DebugLog
import timing.DelayUtils

suspend fun focusDiscoverMediaEntityOption(
    lastKeyFocusRequester: String,
    targetFocusRequester: FocusRequester,
    optionFocusRequesters: List<FocusRequester>,
    firstIndex: Int
){
    DebugLog.log("ITEM", lastKeyFocusRequester)
    if(lastKeyFocusRequester.isNotEmpty()){
        DelayUtils.await()
        FocusRequester.d(targetFocusRequester)
    } else {
        // A firstIndex of -1 picks entry 0; an empty list or an index past its end throws.
        DelayUtils.await()
        // Fall back to the first option when no valid index is given
        if(firstIndex >= 0) FocusRequester.d(optionFocusRequesters[firstIndex])
            else FocusRequester.d(optionFocusRequesters[0])
    }
}
