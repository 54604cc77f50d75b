/*
 * Bundles three nullable strings, in argument order, into a Triple.
 */
package com.weldevio.playlist.viewmodels

internal fun mediaDiscoverItems(
    freeToWatch: String?,
    popularTv: String?,
    popularMovies: String?
) = Triple(
    freeToWatch,
    popularTv,
    popularMovies
)
