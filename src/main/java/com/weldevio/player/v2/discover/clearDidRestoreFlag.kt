/*
 * Clears the restore flag when content cannot take focus; otherwise leaves it unchanged.
 */
package com.weldevio.player.v2.discover

import androidx.compose.runtime.MutableState

suspend fun clearDidRestoreFlag(
    contentCanFocus: Boolean,
    didRestoreLastFocus: MutableState<Boolean>
) {

    if (!contentCanFocus) {

        didRestoreLastFocus.value = false
        return
    }

}
