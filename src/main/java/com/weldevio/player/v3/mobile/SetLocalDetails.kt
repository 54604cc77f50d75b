/*
 * Stores the given media details as the current localDetails value.
 */
package com.weldevio.player.v3.mobile

import unnamed.MediaDetails
import unnamed.uj4

internal suspend fun setLocalDetails(details: MediaDetails, localDetails: uj4<in MediaDetails>) {
    localDetails.value = details
}
