/*
 * Sets the loading flag in configFlow and leaves the other config fields unchanged.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.flow.update

internal fun setSearchLoading(viewModel: MediaSyncViewModel) {
    viewModel.configFlow.update { it.copy(isLoading = true) }
}
