/*
 * Holds one search hit: a type tag plus optional movie, show and episode payloads.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

@Serializable
class TraktSearchResult(
    val type: TraktMediaType = TraktMediaType.MOVIE,
    val movie: TraktMovie? = null,
    val show: TraktShow? = null,
    val episode: TraktEpisode? = null
)
