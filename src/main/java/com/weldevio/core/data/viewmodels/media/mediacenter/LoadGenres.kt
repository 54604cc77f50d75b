package com.weldevio.core.data.viewmodels.media.mediacenter

import locale.LocaleProvider

private suspend fun MediaSyncViewModel.loadGenres(): Pair<List<MediaGenre>, List<MediaGenre>> {
    // The locale is resolved again for each media type
    val movies = repository.genres("movie", with(LocaleProvider) { localeFor(repository.context) })
    // Runs only after the movie request returns; the two are not parallel.
    val series = repository.genres("tv", with(LocaleProvider) { localeFor(repository.context) })
    // Order is movie then tv.
    return movies to series
}
