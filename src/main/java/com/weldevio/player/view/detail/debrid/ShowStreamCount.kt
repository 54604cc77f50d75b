/*
 * Shows text1 when the count is zero; otherwise it shows text2 with every "x" replaced by the
 * count, so "x found" with 3 becomes "3 found".
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.material3.SnackbarHostState

/**
 * Shows how many streams have been found
 */
suspend fun showStreamCount(count: Int, snackbarHostState: SnackbarHostState, text1: String, text2: String) {
    if(count==0) {
        snackbarHostState.showSnackbar(text1)
    }else {
        snackbarHostState.showSnackbar(text2.replace(
            "x",
            count.toString()
        ))
    }
}
