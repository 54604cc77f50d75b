package com.weldevio.playlist.models

/** The kinds of a playlist's items; key() is the type stored with categories and items. */
enum class PlayListMediaType(private val key: String) {
    MOVIE("movie"),
    SERIES("series"),
    LIVE_TV("live");

    fun key(): String = key
}
