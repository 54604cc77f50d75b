/*
 * Loads four kinds of config data at the same time on the IO dispatcher, waits for every result,
 * then hands them all to applyConfig on the main thread in one call. Genres, providers and
 * certifications each come back as a pair of values and keys, while countries come back as one
 * value.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.Logger

internal suspend fun MediaSyncViewModel.fetchConfigTmdb(scope: CoroutineScope) {
    Logger.log("MediaSyncViewModel", "start get config tmdb")

    // Fetch all types in parallel
    val genresDeferred = scope.async(Dispatchers.IO) { fetchGenres() }
    val providersDeferred = scope.async(Dispatchers.IO) { fetchProviders() }
    val certificationsDeferred = scope.async(Dispatchers.IO) { fetchCertifications() }
    val countriesDeferred = scope.async(Dispatchers.IO) { fetchCountries() }
    // The four jobs are already running, so awaiting them in this order does not make them run one
    // after another.
    val (genres, genreKeys) = genresDeferred.await()
    val (providers, providerKeys) = providersDeferred.await()
    val (certifications, certificationKeys) = certificationsDeferred.await()
    val countries = countriesDeferred.await()

    // Main.immediate runs the block at once when the caller is already on the main thread, instead
    // of dispatching it again.
    withContext(Dispatchers.Main.immediate) {
        applyConfig(genres, genreKeys, certifications, certificationKeys, providers, providerKeys, countries)
    }

    Logger.log("MediaSyncViewModel", "get config tmdb done")
}
