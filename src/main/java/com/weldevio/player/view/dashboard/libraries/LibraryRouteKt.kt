/*
 * Opens the library creation route only once a catalog has loaded; until then the call does
 * nothing.
 */
package com.weldevio.player.view.dashboard.libraries

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.weldevio.core.models.application.Catalog

fun openCreateLibraryIfCatalogLoaded(navController: NavController, catalog: State<Catalog?>) {
	if (catalog.value != null) {
		navController.navigate("libraries/create")
	}
}
