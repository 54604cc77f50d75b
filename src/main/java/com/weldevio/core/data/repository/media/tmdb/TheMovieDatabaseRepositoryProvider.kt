/*
 * Calls the movie-database service for a media item's watch providers and turns every outcome into
 * an ApiResult instead of throwing. A 2xx reply with a body becomes Success, any other reply
 * becomes HttpError, and thrown exceptions are logged and mapped to a network error type; only
 * coroutine cancellation escapes.
 */
package com.weldevio.core.data.repository.media.tmdb

import apiresult.ApiResult
import apiresult.HttpError
import apiresult.NetworkError
import apiresult.SocketTimeoutResult
import apiresult.SslError
import apiresult.Success
import apiresult.UnknownError
import apiresult.UnknownHostError
import com.weldevio.core.data.services.media.TheMovieDatabaseServiceProvider
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import logging.Logger

class TheMovieDatabaseRepositoryProvider(
    private val service: TheMovieDatabaseServiceProvider
) {
    suspend fun watchProvider(
        apiKey: String?, mediaType: String?, id: String?
    ): ApiResult<Any> =
        try {
            val response = service.provider(
                mediaType = mediaType,
                id = id,
                api_key = apiKey
            )
            val body = response.body()
            // A 2xx reply with no body, such as a 204, falls to the else branch and is reported as
            // HttpError with that code.
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                // A failing error body read still yields the HTTP error
                val errorBody = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorBody)
            }
        } catch (e: Throwable) {
            // Rethrown so that a cancelled coroutine stays cancelled rather than turning into an
            // UnknownError result.
            if (e is CancellationException) throw e
            Logger.log("safeApiCall", e.toString())
            // Order matters: the three specific exceptions are IOException subclasses, so checking
            // IOException first would report them all as NetworkError.
            when (e) {
                is UnknownHostException -> UnknownHostError(e)
                is SocketTimeoutException -> SocketTimeoutResult(e)
                is SSLException -> SslError(e)
                is IOException -> NetworkError(e)
                else -> UnknownError(e)
            }
        }
}
