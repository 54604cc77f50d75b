/*
 * Builds a request map from a library draft, then either saves it as a catalog or fetches matching
 * preview items. Both paths hold a loading flag true around their suspend calls.
 */
package com.weldevio.player.view.dashboard.libraries

import androidx.compose.runtime.MutableState
import catalog.CatalogRequest
import com.weldevio.core.data.viewmodels.media.catalogs.CatalogViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.TheMovieDatabaseViewModel
import library.Library
import library.libraryMap

private suspend fun saveLibraryCatalog(
	library: Library,
	catalogViewModel: CatalogViewModel,
	onSave: () -> Unit,
	isLoading: MutableState<Boolean>
) {
	if (isLoading.value) return // Protect against duplicate requests
	isLoading.value = true
	val map = libraryMap(library).requestMap()

	map.toString()
	val id = library.id
	val name = library.name
	// Type 0 maps to movie, and any other value maps to tv.
	val type = if (library.type == 0) "movie" else "tv"

	// A library that has an id updates that catalog; a new library is created with an empty id.
	if (id != null) {
		catalogViewModel.catalogRepository.updateCatalog(id, CatalogRequest(id, name, map, type))
	} else {
		catalogViewModel.catalogRepository.createCatalog(CatalogRequest("", name, map, type))
	}

	catalogViewModel.reload()
	isLoading.value = false
	onSave()
}

private suspend fun loadPreviewItems(
	theMovieDatabaseViewModel: TheMovieDatabaseViewModel,
	library: Library,
	isLoading: MutableState<Boolean>,
	items: MutableState<List<Any>>
) {
	isLoading.value = true

	val map = libraryMap(library)
	val type = library.type
	items.value = theMovieDatabaseViewModel.fetchItems(map.requestMap(), type)
	isLoading.value = false
}
