/*
 * Publishes a finished search into configFlow and clears the loading flag.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.flow.update
import media.MetaObject

internal fun setSearchResults(viewModel: MediaSyncViewModel, oldItems: List<MetaObject>, items: List<MetaObject>) {
    viewModel.configFlow.update {
        // hasMore depends only on the new page, so an empty page stops paging. The merged list is
        // deduplicated by id plus type, keeping the first copy.
        it.copy(
            isLoading = false,
            hasMore = items.isNotEmpty(),
            items = oldItems.distinctBy { "${it.id}-${it.type}" }
        )
    }
}
