/*
 * Fetches one page of search results, from the local or the remote repository depending on the
 * carousel mode, using the query and page stored in configFlow.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import locale.LocaleProvider
import media.MetaObject

internal suspend fun searchLocalIo(viewModel: MediaSyncViewModel): List<MetaObject> {

    // The when is exhaustive over LOCAL and REMOTE, so adding a mode forces a new branch here.
    val objects = when (viewModel.carouselModeFlow.value.mode) {
        CarouselModeEnum.LOCAL -> viewModel.mediaCenterRepository.searchLocal(
            type = viewModel.configFlow.value.query,
            page = viewModel.configFlow.value.page,
            locale = LocaleProvider.getLocale(viewModel.mediaCenterRepository.context)
        )

        CarouselModeEnum.REMOTE -> viewModel.remoteMediaRepository.searchRemote(
            type = viewModel.configFlow.value.query,
            page = viewModel.configFlow.value.page,
            accessToken = viewModel.syncFlow.value.accessToken
        )
    }
    // Removes duplicates within this page by id plus type and keeps the first copy. Id 5 as a
    // movie and id 5 as a show both stay.
    return objects.distinctBy { "${it.id}-${it.type}" }
}
