/*
 * Returns the catalogs cached under the key built from the ids and URL, or an empty list.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.data.viewmodels.addons.AddonCatalog
import lb.MediaIds

internal fun MediaSyncViewModel.activityCatalogs(mediaIds: MediaIds, url: String): List<AddonCatalog> {
        val key = catalogKey(mediaIds, url)
        return catalogsByKey.value[key].orEmpty()
    }
