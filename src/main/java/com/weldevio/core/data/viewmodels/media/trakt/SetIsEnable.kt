/*
 * Sets the enabled flag that getWatchlist and handleAccessToken check before loading.
 */
package com.weldevio.core.data.viewmodels.media.trakt

internal fun TraktViewModels.setIsEnable(
    enable: Boolean
) {
    _isEnabled.value = enable
}
