/*
 * Returns the country list straight from the repository with no extra processing.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

private suspend fun MediaSyncViewModel.loadCountries() = repository.countries()
