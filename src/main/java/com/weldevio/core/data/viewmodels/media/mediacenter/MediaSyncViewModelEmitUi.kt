/*
 * Replaces only the catalog list in the UI state and keeps every other field.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.data.viewmodels.addons.AddonCatalog
import kotlinx.coroutines.flow.update

internal fun MediaSyncViewModel.applyCatalogs(catalogs: List<AddonCatalog>) {
        uiState.update { it.copy(catalogs = catalogs) }
}
