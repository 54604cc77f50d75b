/*
 * Attaches the activity to the Media3 controller.
 */
package com.weldevio.player.view.player

import android.app.Activity
import com.weldevio.player.controller.Media3Controller

suspend fun liveTvSetActivity(media3: Media3Controller, activity: Activity) {
    media3.attachActivity(activity)
}
