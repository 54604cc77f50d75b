package com.weldevio.playlist.worker

import com.weldevio.core.data.module.application.BaseNetworkModuleProvider
import com.weldevio.core.data.module.media.TheMovieDatabaseModuleProvider
import com.weldevio.core.data.services.media.TheMovieDatabaseCatalogService
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.repository.PlayListRepository
import httpclient.OkHttpClientFactory
import retrofit2.HttpException
import unnamed.loadTmdbSettings

/** Finds the TMDB ids of playlist items: from the playlist server's own details, or through TMDB's search. */
object TmdbIdResolver {

    private val YEAR = """\((\d{4})\)\s*$""".toRegex()

    /** TMDB's catalog service (base URL: the setting tmdb.baseUrl), through the app's client. */
    fun catalog(): TheMovieDatabaseCatalogService =
        TheMovieDatabaseModuleProvider.provideTheMovieDatabaseCatalog(
            TheMovieDatabaseModuleProvider.provideTheMovieDatabaseRetrofit(
                OkHttpClientFactory.create(),
                BaseNetworkModuleProvider.provideJson(),
            )
        )

    /**
     * The id of the TMDB [type] ("movie" or "tv") whose title is [name], a trailing "(year)" in the name
     * narrowing the search; null when no result has that title. A failed search throws.
     */
    suspend fun search(catalog: TheMovieDatabaseCatalogService, apiKey: String, type: String, name: String): Long? {
        val year = YEAR.find(name)
        val title = if (year == null) name.trim() else name.substring(0, year.range.first).trim()
        val options = buildMap {
            put("api_key", apiKey)
            put("query", title)
            if (year != null) put(if (type == "movie") "year" else "first_air_date_year", year.groupValues[1])
        }
        val response = catalog.catalogs("search", type, options)
        val page = response.body()
        if (!response.isSuccessful || page == null) throw HttpException(response)
        return page.results.firstOrNull { normalized(it.title.ifEmpty { it.name }) == normalized(title) }?.id
    }

    private fun normalized(title: String) = title.lowercase().filter { it.isLetterOrDigit() }

    object SeriesLookup {
        /**
         * The TMDB id that the playlist server's details of series [seriesId] give; without one, when
         * [searchTmdb], the id TMDB's search finds for the series' name. A failed call throws.
         */
        suspend fun resolve(
            searchTmdb: Boolean,
            playlist: PlayListEntityModel,
            parser: PlayListRepository,
            seriesId: Long,
        ): Long? {
            val info = parser.getSeriesInfo(playlist.username, playlist.password, seriesId)?.info ?: return null
            val id = listOf(info.tmdb, info.tmdbid, info.tmdbId).firstNotNullOfOrNull { value ->
                value.trim().toLongOrNull()?.takeIf { it > 0 }
            }
            return id ?: if (searchTmdb) search(catalog(), loadTmdbSettings().apiKey, "tv", info.name) else null
        }
    }
}
