/*
 * Builds a search URL from the loaded package metadata, fetches it with the shared HTTP client,
 * and decodes the body into Resources. The query template for the given type is filled with the
 * preferred keyword, season and episode. The result is then placed in the URL template along with
 * the package type. A missing piece, a failed response or an exception gives an empty Resources
 * rather than an error.
 */
package com.weldevio.core.thirdparty.pkg

import logging.Logger
import model.MediaIds
import model.Resources
import okhttp3.Request

private suspend fun PackageImpl.requestsResult(
    id: MediaIds,
    type: String,
    season: Int,
    episode: Int,
): Resources {
    return try {
        Logger.debug("PackageImpl", "type ${metadata.value?.type}")
        Logger.debug("PackageImpl", "keyword ${metadata.value?.keywords.toString()}")
        Logger.debug(
            "PackageImpl", "preferred keyword ${preferredKeyword(
                keyword = metadata.value?.keywords ?: emptyList(),
                id = id
            )}"
        )
        Logger.debug("PackageImpl", "query ${metadata.value?.queries.toString()}")
        val packageType = metadata.value?.type ?: return Resources()
        val keyword = preferredKeyword(
            keyword = metadata.value?.keywords ?: emptyList(),
            id = id
        ) ?: return Resources()
        val query = metadata.value?.queries ?: return Resources()
        // type selects the template from the queries map, so a type with no entry returns an empty
        // result.
        val query2 = query[type] ?: return Resources()
        // Fill the query template first, then put it into the URL template
        val query3 = query2
            .replace("%keywords", keyword)
            .replace("%season", season.toString())
            .replace("%episode", episode.toString())
        val url = metadata.value?.url ?: return Resources()
        val url2 = url
            .replace("%type", packageType)
            .replace("%query", query3)
        Logger.debug("PackageImpl", "url request: $url2")
        val request = Request.Builder().url(url2).build()
        // use closes the response on every exit, including the early returns inside the block.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return Resources()
            val body = response.body ?: return Resources()
            val raw = body.string()
            json.decodeFromString<Resources>(raw)
        }
    } catch (e: Exception) {
        Resources()
    }
}
