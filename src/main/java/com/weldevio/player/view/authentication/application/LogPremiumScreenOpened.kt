/*
 * Logs one analytics event for opening the premium screen, tagged with the current epoch time in
 * milliseconds as a string.
 */
package com.weldevio.player.view.authentication.application

import analytics.Analytics
import com.weldevio.core.utils.FirebaseKeyEvent

fun logPremiumScreenOpened() {
    Analytics.logEvent(
        FirebaseKeyEvent.OPEN_PREMIUM_SCREEN.eventName(), mapOf(
            "time" to System.currentTimeMillis().toString()
        )
    )
}
