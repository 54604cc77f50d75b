/*
 * Writes freshly loaded genres, certifications, providers and countries into the view model's
 * config state in a single update.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.flow.update

private suspend fun MediaSyncViewModel.applyConfig(
    movies: List<MediaGenre>,
    series: List<MediaGenre>,
    movieCertifications: Map<String, List<CertificationDto>>,
    tvCertifications: Map<String, List<CertificationDto>>,
    movieProviders: List<MediaProvider>,
    tvProviders: List<MediaProvider>,
    countries: List<CountryDto>,
) = configState.update {
    // copy replaces only these seven fields and keeps every other field of the current config
    // value.
    it.copy(
        movies = movies,
        series = series,
        movieCertifications = movieCertifications,
        tvCertifications = tvCertifications,
        movieProviders = movieProviders,
        tvProviders = tvProviders,
        countries = countries,
    )
}
