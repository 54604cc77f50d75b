package com.weldevio.core.data.viewmodels.media

/** Where the app takes its media information from. */
enum class MediaEntry {
    TMDB,
    TRAKT;

    companion object {
        /** A source account's name: "trakt" (any case) is Trakt, anything else TMDB. */
        fun fromName(name: String): MediaEntry = if (name.lowercase() == "trakt") TRAKT else TMDB
    }
}
