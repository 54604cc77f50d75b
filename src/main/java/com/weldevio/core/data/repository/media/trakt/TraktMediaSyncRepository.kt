/*
 * Fetches a user's watch history or playback progress from the Trakt service and exposes each as a
 * flow that emits one list. Both methods build a TraktPagedResponse from the body, the status code
 * and the pagination and rate-limit headers, but only its items reach the collector. On any
 * exception they log it and emit an empty list.
 */
package com.weldevio.core.data.repository.media.trakt

import com.weldevio.core.data.services.media.TraktServiceProvider
import com.weldevio.core.models.media.trakt.TraktExtended
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.channelFlow
import logging.Logger
import paging.TraktPagedResponse
import responsemeta.Pagination
import responsemeta.StatusCodeMapper
import retrofit2.Response

class TraktMediaSyncRepository(
    private val service: TraktServiceProvider
) {
    /**
     * Sends one list and then the block ends, which closes the flow: the response body, or an
     * empty list when the body is null or the request failed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun history(
        accessToken: String,
        type: String
    ) = channelFlow {
        val trakt: TraktPagedResponse<List<Any>?> =
            try {
                val page: Response<List<Any>> =
                    service.histories(
                        type = type,
                        bearerToken = accessToken,
                        extended = TraktExtended.FULL.value
                    )
                val hdr = page.headers()
                // Missing paging headers fall back to page 1, size 10, one page and zero items,
                // but a present non-numeric value makes toInt throw and sends control to the
                // catch. The rate-limit fields use toIntOrNull, so a value like "abc" just becomes
                // null.
                val pagination: Pagination =
                    Pagination(
                        currentPage = hdr["X-Pagination-Page"]?.toInt() ?: 1,
                        pageSize = hdr["X-Pagination-Limit"]?.toInt() ?: 10,
                        pageCount = hdr["X-Pagination-Page-Count"]?.toInt() ?: 1,
                        itemCount = hdr["X-Pagination-Item-Count"]?.toInt() ?: 0,
                        rateLimit = hdr["X-RateLimit-Limit"]?.toIntOrNull(),
                        rateRemaining = hdr["X-RateLimit-Remaining"]?.toIntOrNull(),
                        rateResetEpochSec = hdr["X-RateLimit-Reset"]?.toLongOrNull()
                    )
                TraktPagedResponse(page.body(), StatusCodeMapper.fromCode(page.code()), pagination)
            } catch (e: Exception) {
                Logger.logError("error track ${e.message}")
                // The fallback response carries a 404 status whatever the exception was, and it
                // has no items, so the collector sees an empty list.
                TraktPagedResponse<List<Any>?>(StatusCodeMapper.fromCode(404))
            }

        trySend(trakt.items ?: emptyList())
    }

    /**
     * Same flow as history but for playback progress; the header parsing and the 404 fallback
     * behave the same way.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun playback(
        accessToken: String,
        type: String
    ) = channelFlow {
        val trakt: TraktPagedResponse<List<Any>?> =
            try {
                val page: Response<List<Any>> =
                    service.getPlayBackProgress(
                        type = type,
                        bearerToken = accessToken,
                        extended = TraktExtended.FULL.value
                    )
                val hdr = page.headers()
                val pagination: Pagination =
                    Pagination(
                        currentPage = hdr["X-Pagination-Page"]?.toInt() ?: 1,
                        pageSize = hdr["X-Pagination-Limit"]?.toInt() ?: 10,
                        pageCount = hdr["X-Pagination-Page-Count"]?.toInt() ?: 1,
                        itemCount = hdr["X-Pagination-Item-Count"]?.toInt() ?: 0,
                        rateLimit = hdr["X-RateLimit-Limit"]?.toIntOrNull(),
                        rateRemaining = hdr["X-RateLimit-Remaining"]?.toIntOrNull(),
                        rateResetEpochSec = hdr["X-RateLimit-Reset"]?.toLongOrNull()
                    )
                TraktPagedResponse(page.body(), StatusCodeMapper.fromCode(page.code()), pagination)
            } catch (e: Exception) {
                Logger.logError("error track ${e.message}")
                TraktPagedResponse<List<Any>?>(StatusCodeMapper.fromCode(404))
            }

        trySend(trakt.items ?: emptyList())
    }

}
