/*
 * Runs the long-click callback only if the pressed state is still true when called.
 */
package com.weldevio.player.core

import androidx.compose.runtime.State

internal suspend fun onLongClickIfPressed(isPressed: State<Boolean>, onLongClick: () -> Unit) {
        if (isPressed.value) {
            onLongClick()
        }
}
