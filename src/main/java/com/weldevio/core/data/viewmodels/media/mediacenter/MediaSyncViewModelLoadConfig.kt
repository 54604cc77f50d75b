/*
 * Gives the config fetch a scope that waits for all its parallel requests.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.coroutineScope

internal suspend fun MediaSyncViewModel.loadConfig() = coroutineScope {
    fetchConfigTmdb(this)
}
