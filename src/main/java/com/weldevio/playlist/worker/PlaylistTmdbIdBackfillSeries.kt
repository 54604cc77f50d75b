/*
 * Forwards a series lookup to TmdbIdResolver.SeriesLookup.resolve, passing a fixed false flag plus
 * the caller's playlist, repository and series id.
 */
package com.weldevio.playlist.worker

import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.repository.PlayListRepository

/**
 * Returns the resolver's result unchanged as Any?, so callers must check or cast it themselves.
 */
suspend fun runSeries(
    playlist: PlayListEntityModel,
    parser: PlayListRepository,
    seriesId: Long,
): Any? = TmdbIdResolver.SeriesLookup.resolve(
    false,
    playlist,
    parser,
    seriesId,
)
