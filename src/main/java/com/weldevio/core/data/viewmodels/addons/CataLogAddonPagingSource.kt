/*
 * Loads one page of catalog entries over HTTP and turns it into a Paging LoadResult. loadCatalog
 * runs the given request, decodes the body into Resources, rebuilds each item's links from its id
 * prefix, and derives neighbouring page keys from pageIndex.
 */
package com.weldevio.core.data.viewmodels.addons

import androidx.paging.PagingSource

import kotlinx.serialization.json.Json

import media.MetaObject
import media.MediaIds
import media.Resources

import okhttp3.OkHttpClient
import okhttp3.Request

import logging.Logger

class CataLogAddonPagingSource(private val client: OkHttpClient, private val json: Json) {

  private suspend fun loadCatalog(
    request: Request,
    pageIndex: Int,
  ): PagingSource.LoadResult<Int, MetaObject> {
    val response = client.newCall(request).execute()
    // use closes the response on every path, including the early returns inside the lambda.
    return response.use { res ->
      if (!res.isSuccessful) {
        Logger.log("CataLogAddonPagingSource", "Catalog request failed (${res.code})")
        return PagingSource.LoadResult.Error(IllegalStateException("Catalog request failed (${res.code})"))
      }

      // A missing or blank body yields an empty page with no keys, which ends paging instead of
      // reporting an error.
      val payload = res.body?.string().orEmpty()
      if (payload.isBlank()) {
        return PagingSource.LoadResult.Page(emptyList(), prevKey = null, nextKey = null)
      }

      val items = json.decodeFromString<Resources>(payload)
        .items
        .map { value ->
          Logger.log("CATALOG", value.id)
          // An id "tt123" sets only imdb and "tmdb42" only tmdb; any other id gets both null, and
          // existing links are replaced.
          val tmdb = if (value.id.startsWith("tmdb")) value.id else null
          val imdb = if (value.id.startsWith("tt")) value.id else null
          value.copy(
            links = MediaIds(
              tmdb = tmdb,
              imdb = imdb,
            ),
          )
        }

      // With pageIndex 2, prevKey is 1 and nextKey is 3 unless the page came back empty.
      PagingSource.LoadResult.Page(
        data = items,
        prevKey = if (pageIndex == 0) null else pageIndex - 1,
        nextKey = if (items.isEmpty()) null else pageIndex + 1,
      )
    }
  }
}
