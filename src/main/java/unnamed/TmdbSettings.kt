package unnamed

/** The TMDB API key and how many TMDB lookups run at once (settings tmdb.apiKey, tmdb.concurrency). */
data class TmdbSettings(
    val apiKey: String,
    val concurrency: Int,
)

fun loadTmdbSettings(): TmdbSettings = TmdbSettings(
    apiKey = System.getProperty("tmdb.apiKey", ""),
    concurrency = System.getProperty("tmdb.concurrency")?.toIntOrNull() ?: 4,
)
