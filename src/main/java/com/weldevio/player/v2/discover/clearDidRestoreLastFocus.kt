/*
 * Sets didRestoreLastFocus back to false when contentCanFocus is false, which lets a later restore
 * run again.
 */
package com.weldevio.player.v2.discover

import androidx.compose.runtime.MutableState

suspend fun clearDidRestoreLastFocus(
    contentCanFocus: Boolean,
    didRestoreLastFocus: MutableState<Boolean>
) {

    if (!contentCanFocus) {

        didRestoreLastFocus.value = false
        return
    }

}
