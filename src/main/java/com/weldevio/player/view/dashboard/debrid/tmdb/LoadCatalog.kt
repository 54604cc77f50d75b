package com.weldevio.player.view.dashboard.debrid.tmdb

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.media.catalogs.Catalog
import com.weldevio.core.data.viewmodels.media.catalogs.CatalogViewModel

/**
 * Loads the items of the catalog at [index], unless a load is already running.
 */
suspend fun loadCatalog(catalogViewModel: CatalogViewModel, catalogs: List<Catalog>, index: Int, isLoading: MutableState<Boolean>) {
    // A call made while another load holds the flag returns without loading.
    if (isLoading.value) return
    isLoading.value = true

    try {
        // index must be within catalogs or this throws.
        catalogViewModel.loadCatalogItems(catalogs[index].id)
        catalogViewModel.refresh()
    } finally {
        isLoading.value = false
    }
}
