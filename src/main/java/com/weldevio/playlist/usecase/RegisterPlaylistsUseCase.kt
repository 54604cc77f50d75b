/*
 * Fetches the account's playlists through the account manager and retries on failure. Each
 * attempt's response, or the exception it throws, becomes an API result. A success ends the loop
 * with a Loaded state, and any error is mapped to a load failure and kept. After the last failed
 * attempt, the latest failure is returned wrapped in Completed.
 */
package com.weldevio.playlist.usecase

import com.weldevio.core.data.services.app.AccountManagerInterface
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import unnamed.ApiError
import unnamed.ApiHttpError
import unnamed.ApiSuccess
import unnamed.Completed
import unnamed.ConnectionError
import unnamed.HttpFailure
import unnamed.LoadFailure
import unnamed.LoadState
import unnamed.Loaded
import unnamed.NetworkError
import unnamed.NetworkFailure
import unnamed.ParseError
import unnamed.TimeoutError
import unnamed.UnknownError
import unnamed.UnknownFailure
import unnamed.errorResult

/**
 * The wait doubles from this base on each attempt: 500 ms after the first failure and 1000 ms
 * after the second.
 */
private const val MIN_BACKOFF_MILLIS = 500L
private const val MAX_BACKOFF_MILLIS = 2_000L

class RegisterPlaylistsUseCase(
    private val accountManager: AccountManagerInterface
) {
    // Tries up to three times, waiting with exponential backoff between failed attempts.
    suspend fun run(): LoadState = coroutineScope {
        var lastError: LoadFailure? = null
        // attempt takes the values 0, 1 and 2, and only the most recent failure reaches the final
        // state.
        repeat(3) { attempt ->
            val result = try {
                val resp = accountManager.playlists()
                val body = resp.body()
                // A successful status with a null body is still treated as an HTTP error.
                if (resp.isSuccessful && body != null) {
                    ApiSuccess(body = body)
                } else {
                    // If reading the error body fails, it becomes null, so the HTTP code and
                    // message are still reported.
                    val err = try {
                        resp.errorBody()?.string()
                    } catch (e: Exception) {
                        null
                    }
                    ApiHttpError(
                        code = resp.code(),
                        message = resp.message(),
                        errorBody = err
                    )
                }
            } catch (e: Throwable) {
                // Any thrown exception becomes an error result and is mapped like the other
                // failures.
                errorResult(e, e)
            }
            // A null data list in a successful body gives an empty Loaded list.
            when (result) {
                is ApiSuccess -> return@coroutineScope Loaded(data = result.body.data ?: emptyList())
                is ApiError -> {
                    lastError = when (result) {
                        is ApiHttpError -> HttpFailure(
                            code = result.code,
                            message = result.message
                        )

                        is ConnectionError,
                        is NetworkError,
                        is TimeoutError -> NetworkFailure(cause = result.cause())

                        is UnknownError,
                        is ParseError -> UnknownFailure(cause = result.cause() ?: Exception("Unknown"))
                    }
                }
            }
            // No wait follows the third attempt, because nothing runs after it.
            if (attempt < 2) {
                delay(((1 shl attempt) * MIN_BACKOFF_MILLIS).coerceAtMost(MAX_BACKOFF_MILLIS))
            }
        }
        // The generic unknown failure is used only when no error was recorded.
        Completed(lastError ?: UnknownFailure(cause = Exception("Unknown")))
    }
}
