/*
 * Returns the repository's playbacks unchanged, with no dispatcher switch or filtering of its own.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.models.application.BaseMediaPlayBack

internal suspend fun MediaSyncViewModel.loadPlaybacks(): List<BaseMediaPlayBack> =
    repository.fetchPlaybacks()
