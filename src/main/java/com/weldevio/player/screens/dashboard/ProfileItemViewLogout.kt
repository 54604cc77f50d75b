/*
 * Signs out through GoogleSignInUtils, then invokes the onLogout callback.
 */
package com.weldevio.player.screens.dashboard

import android.content.Context
import com.weldevio.core.data.services.application.GoogleSignInUtils

private suspend fun profileItemViewLogout(
    googleSignInUtils: GoogleSignInUtils,
    context: Context,
    onLogout: () -> Unit
) {
    googleSignInUtils.signOut(context)
    // Skipped if signOut throws.
    onLogout()
}
