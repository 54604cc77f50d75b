/*
 * Runs the given system-bar hiding callback once, when this composable first enters composition.
 */
package com.weldevio.player.v2.view.surface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun HideSystemBarsAfterRender(hideSystemBars: () -> Unit) {
    LaunchedEffect(Unit) {
        hideSystemBars()
    }
}
