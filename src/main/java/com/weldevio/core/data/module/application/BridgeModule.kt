/*
 * Returns a fresh BridgeSubtitleImpl on each call; with no Hilt annotations, nothing here caches
 * it.
 */
package com.weldevio.core.data.module.application

import com.weldevio.core.data.viewmodels.application.BridgeSubtitleImpl

object BridgeModule {
    fun provideBridgeSubtitle(): BridgeSubtitleImpl {
        return BridgeSubtitleImpl()
    }
}
