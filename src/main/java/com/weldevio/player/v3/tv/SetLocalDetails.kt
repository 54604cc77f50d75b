/*
 * Stores the given media details in the local details state holder.
 */
package com.weldevio.player.v3.tv

import unnamed.MediaDetail
import unnamed.MutableStateDelegate

internal suspend fun setLocalDetails(
    details: MediaDetail,
    localDetails: MutableStateDelegate<MediaDetail?>,
) {
    localDetails.value = details
}
