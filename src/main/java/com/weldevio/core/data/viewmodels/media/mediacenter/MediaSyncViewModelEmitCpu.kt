/*
 * Decodes each installed addon's stored manifest and turns its allowed catalogs into AddonCatalog
 * entries, each carrying a cached paging flow backed by AddonPagingSource.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.weldevio.core.data.viewmodels.addons.AddonCatalog
import com.weldevio.database.model.catalog.CatalogAddonEntity
import com.weldevio.nativelib.base.NativeLib
import lb.Manifest

/** Builds [AddonCatalog] instances for installed addon catalogs. */
internal fun MediaSyncViewModel.emitCpu(
    installed: List<CatalogAddonEntity>,
): List<AddonCatalog> {
    val catalogs = buildList {
            for (entity in installed) {
                // A malformed manifest throws here and aborts the whole list, not just this addon.
                val manifest = json.decodeFromString<Manifest>(entity.manifestJson)
                val filtered = manifest.catalogs.filter {
                    // The type is lowercased before the lookup, so "Movie" and "movie" find the
                    // same entry, and the calendar-videos catalog is always dropped.
                    MediaSyncViewModel.catalogTypeByName[it.type.lowercase()] in MediaSyncViewModel.allowedCatalogTypes &&
                        it.id != "calendar-videos"
                }
                // idx counts only filtered catalogs, so if a manifest's first catalog is dropped,
                // the next one gets index 0.
                filtered.mapIndexed { idx, catalog ->
                    val pageSize = catalog.pageSize ?: 25
                    // initialLoadSize equals pageSize, so the first load is one page (25 items
                    // when unset) rather than Paging's default of three.
                    val pagingFlow = Pager(
                        PagingConfig(pageSize = pageSize, initialLoadSize = pageSize),
                        pagingSourceFactory = {
                            AddonPagingSource(
                                client = httpClient,
                                json = json,
                                entity = entity,
                                catalog = catalog,
                                catalogIndex = idx,
                            )
                        },
                    ).flow.cachedIn(MediaSyncViewModel.scope)
                    AddonCatalog(
                        catalog = catalog,
                        addonUrl =  manifest.addonUrl,
                        transportUrl =NativeLib.decode(entity.baseUrl, "com.weldevio.player"),
                        paging = pagingFlow,
                    )
                }.also { addAll(it) }
            }
        }
    return catalogs
}
