/*
 * Turns a Trakt service into data streams for callers. The genres and languages flows each make
 * one service call and read the rate-limit and pagination headers into a Pagination. They wrap the
 * body and mapped status code in a TraktPagedResponse and emit its data, or an empty list if
 * anything throws. The two search pagers build a paging source from the same service with a page
 * size of 10.
 */
package com.weldevio.core.data.repository.media.trakt

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.weldevio.core.data.services.media.TraktServiceProvider
import response.TraktPagedResponse
import logging.Logger
import kotlinx.coroutines.flow.channelFlow
import models.Pagination
import models.StatusCodeMapper

class TraktRepositoryProvider(private val service: TraktServiceProvider) {

  fun genresFlow(accessToken: String, type: String) =
    channelFlow {
      try {

        val response = service.genres(type, accessToken, "WeldevioApp/v2.0.0")

        val headers = response.headers()

        // Rate-limit headers use toIntOrNull, so a missing or malformed value becomes null.
        // Pagination headers use toInt, so a value like "abc" throws and the catch emits an empty
        // list.
        val limit = headers["X-RateLimit-Limit"]?.toIntOrNull()
        val remaining = headers["X-RateLimit-Remaining"]?.toIntOrNull()
        val reset = headers["X-RateLimit-Reset"]?.toLongOrNull()
        val page = headers["X-Pagination-Page"]?.toInt() ?: 1
        val pageLimit = headers["X-Pagination-Limit"]?.toInt() ?: 10
        val pageCount = headers["X-Pagination-Page-Count"]?.toInt() ?: 1
        val itemCount = headers["X-Pagination-Item-Count"]?.toInt() ?: 0

        val pagination = Pagination(page, pageLimit, pageCount, itemCount, limit, remaining, reset)

        val body = response.body()

        val responseStatus =
          StatusCodeMapper.fromCode(response.code())

        val pagedResponse =
          TraktPagedResponse(body, responseStatus, pagination)

        // Null data, such as an absent body, becomes an empty list so collectors receive a list
        // rather than null.
        val genres = pagedResponse.data ?: emptyList()

        
        // With no awaitClose, the channelFlow completes once this block returns, after this single
        // emission.
        trySend(genres)
        
      } catch (e: Exception) {

        
        // Every exception ends up here, so collectors cannot tell a failure from an empty genre
        // list.
        Logger.e("error track ${e.message}")

        trySend(emptyList())
        
      }
    }

  fun languagesFlow(accessToken: String, type: String) =
    channelFlow {
      try {

        // Header parsing, fallbacks and error handling match genresFlow.
        val response = service.languages(type, accessToken, "WeldevioApp/v2.0.0")

        val headers = response.headers()

        val limit = headers["X-RateLimit-Limit"]?.toIntOrNull()
        val remaining = headers["X-RateLimit-Remaining"]?.toIntOrNull()
        val reset = headers["X-RateLimit-Reset"]?.toLongOrNull()
        val page = headers["X-Pagination-Page"]?.toInt() ?: 1
        val pageLimit = headers["X-Pagination-Limit"]?.toInt() ?: 10
        val pageCount = headers["X-Pagination-Page-Count"]?.toInt() ?: 1
        val itemCount = headers["X-Pagination-Item-Count"]?.toInt() ?: 0

        val pagination = Pagination(page, pageLimit, pageCount, itemCount, limit, remaining, reset)

        val body = response.body()

        val responseStatus =
          StatusCodeMapper.fromCode(response.code())

        val pagedResponse =
          TraktPagedResponse(body, responseStatus, pagination)

        val languages = pagedResponse.data ?: emptyList()

        
        trySend(languages)
        
      } catch (e: Exception) {

        
        Logger.e("error track ${e.message}")

        trySend(emptyList())
        
      }
    }

  /**
   * The factory builds a new TraktMoviePagingSource whenever the Pager needs one, because Paging
   * cannot reuse a source after invalidation.
   */
  fun searchMoviePaging(accessToken: String, genres: String = "", query: String = "") =
    Pager(

      config = PagingConfig(

        pageSize = 10

      ),

      pagingSourceFactory = {
        TraktMoviePagingSource(service, accessToken, genres, query)
      }

    )

  /**
   * Mirrors searchMoviePaging, but builds a TraktShowPagingSource.
   */
  fun searchShowPaging(accessToken: String, genres: String = "", query: String = "") =
    Pager(

      config = PagingConfig(

        pageSize = 10
      ),

      pagingSourceFactory = {
        TraktShowPagingSource(service, accessToken, genres, query)
      }

    )
}
