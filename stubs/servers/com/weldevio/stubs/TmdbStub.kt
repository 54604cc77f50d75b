package com.weldevio.stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.io.File

/**
 * Stand-in for TMDB's API (api.themoviedb.org/3), the routes that the playlist TMDB backfill calls: search/movie
 * and search/tv, answered from stubs/data/tmdb/movie.json and tv.json (TMDB result objects): the results whose
 * title holds the query, of the year asked for. It takes the API key that the setting tmdb.apiKey holds when it
 * starts; a request without it gets TMDB's 401. Its base URL goes to the setting tmdb.baseUrl.
 */
object TmdbStub {

    const val NAME = "tmdb"

    private var apiKey: String? = null

    fun start(): String {
        apiKey = System.getProperty("tmdb.apiKey")
        return StubServers.start(NAME, ::route, "tmdb.baseUrl")
    }

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        if (apiKey == null || url.queryParameter("api_key") != apiKey) {
            return MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json")
                .setBody("""{"success":false,"status_code":7,"status_message":"Invalid API key: You must be granted a valid key."}""")
        }
        val type = when (url.encodedPath) {
            "/search/movie" -> "movie"
            "/search/tv" -> "tv"
            else -> return MockResponse().setResponseCode(404)
        }
        val query = url.queryParameter("query").orEmpty().lowercase()
        val year = url.queryParameter(if (type == "movie") "year" else "first_air_date_year")
        val results = Json.parseToJsonElement(File(StubServers.data, "tmdb/$type.json").readText()).jsonArray.filter {
            val item = it.jsonObject
            val title = (item["title"] ?: item["name"])?.jsonPrimitive?.content.orEmpty()
            val date = (item["release_date"] ?: item["first_air_date"])?.jsonPrimitive?.content.orEmpty()
            title.lowercase().contains(query) && (year == null || date.startsWith(year))
        }
        val page = buildJsonObject {
            put("page", 1)
            put("results", JsonArray(results))
            put("total_pages", 1)
            put("total_results", JsonPrimitive(results.size))
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(page.toString())
    }
}
