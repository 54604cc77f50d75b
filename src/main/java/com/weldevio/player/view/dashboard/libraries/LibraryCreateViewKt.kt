/*
 * Keeps a library draft's type in step with the pager's current page and fills in a default year
 * range.
 */
package com.weldevio.player.view.dashboard.libraries

import androidx.compose.foundation.pager.PagerState
import library.Library

private fun updateLibraryFromPager(library: Library, pagerState: PagerState, onUpdate: (Library) -> Unit, currentYear: Int) {
	// Changing the type clears producers, actors, directors and genres, so filters from the old
	// type are not carried over.
	val updated = if (library.type != pagerState.currentPage)
		library.copy(
			type = pagerState.currentPage,
			producers = listOf(),
			actors = listOf(),
			directors = listOf(),
			genres = listOf()
		)
	else library.copy(type = pagerState.currentPage)
	onUpdate(updated)

	// This checks the original library's years, so an empty draft gets a second update with the
	// range 1910 to the current year.
	if (library.years.isEmpty()) onUpdate(updated.copy(years = listOf("1910", currentYear.toString())))
}
