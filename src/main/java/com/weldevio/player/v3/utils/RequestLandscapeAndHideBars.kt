/*
 * Requests landscape orientation on the activity, if there is one, then always runs the bar-hiding
 * callback, even when the activity is null.
 */
package com.weldevio.player.v3.utils

import android.app.Activity
import android.content.pm.ActivityInfo

fun requestLandscapeAndHideBars(
    activity: Activity?,
    hideSystemBars: () -> Unit
) {
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    hideSystemBars()
}
