/*
 * Wraps an injected Trakt service for device-code login, token refresh and user lookup, and reads
 * and writes the stored "trakt" addon row in AppDatabase. Each network method makes a single
 * request, reads rate-limit and pagination headers, maps the HTTP code through StatusCodeMapper,
 * and wraps body, status and meta in a UserInfoResult. The class holds no state besides the
 * service and keeps no tokens. Callers pass tokens and codes in and persist what comes back, for
 * example with insertOrReplaceTrakt. The database is reached through AppDatabase.getInstance,
 * using a Context passed on each call. No call order is enforced here, so the sequence of
 * device-code request, polling with checkRequestDeviceCode and refresh is left to callers.
 */
package com.weldevio.core.data.repository.media.trakt

import android.content.Context
import com.weldevio.core.data.services.media.TraktServiceProvider
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.app.AddonEntity
import com.weldevio.nativelib.base.NativeLib
import database.AppDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import models.UserInfoResult
import trakt.CheckDeviceCodeRequest
import trakt.DeviceCodeRequest
import trakt.RefreshTokenRequest
import trakt.ResponseMeta
import trakt.StatusCodeMapper

/**
 * Trakt device-code login, token refresh and user lookup. Every network method builds ResponseMeta
 * from the same response headers and returns the server's answer inside UserInfoResult, or
 * Result.failure when the call itself fails.
 */
class TraktAuthRepository(
    private val service: TraktServiceProvider,
) {
    /**
     * Observes the addon row keyed "trakt" through the DAO's observe flow. If that flow throws,
     * catch emits a single null and then the flow completes, so collectors get null instead of an
     * exception and receive no further updates after that.
     */
    fun accessTokenFlowFromDatabase(context: Context) = AppDatabase
            .getInstance(context)
            .addons()
            .observe("trakt")
            .catch { emit(null) }

    /**
     * Returns Result.success whenever the request returns, whatever its HTTP code, so callers must
     * read status. Result.failure only carries a thrown exception.
     */
    suspend fun getUser(accessToken: String): Result<UserInfoResult> {
        return try {
            val response = service.users(
                accessToken,
                "SampleApp/v1.8.0",
            )
            val headers = response.headers()
            // The rate-limit headers use the OrNull parsers, so a missing or non-numeric value
            // becomes null in ResponseMeta. For example, "abc" in X-RateLimit-Limit gives
            // rateLimit = null and the call still succeeds.
            val rateLimit = headers["X-RateLimit-Limit"]?.toIntOrNull()
            val rateRemaining = headers["X-RateLimit-Remaining"]?.toIntOrNull()
            val rateReset = headers["X-RateLimit-Reset"]?.toLongOrNull()
            // Defaults apply only when a header is absent: with none of the four pagination
            // headers the meta is page 1, 10 per page, 1 page and 0 items. A present but
            // non-numeric value makes toInt throw NumberFormatException, which the catch turns
            // into Result.failure.
            val page = headers["X-Pagination-Page"]?.toInt() ?: 1
            val itemsPerPage = headers["X-Pagination-Limit"]?.toInt() ?: 10
            val totalPages = headers["X-Pagination-Page-Count"]?.toInt() ?: 1
            val totalItems = headers["X-Pagination-Item-Count"]?.toInt() ?: 0

            val meta = ResponseMeta(
                page = page,
                itemsPerPage = itemsPerPage,
                totalPages = totalPages,
                totalItems = totalItems,
                rateLimit = rateLimit,
                rateRemaining = rateRemaining,
                rateReset = rateReset,
            )
            // A 401 or 404 answer still arrives here as Result.success, with status derived from
            // that code and data set to whatever body() returned.
            Result.success(
                UserInfoResult(
                    data = response.body(),
                    status = StatusCodeMapper.fromCode(response.code()),
                    responseMeta = meta,
                ),
            )
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates. Without this line, a cancelled call
            // would be reported as Result.failure and the caller would continue as if the request
            // had only failed.
            if (e is CancellationException) throw e
            // Any other exception, including network errors and the header parse errors above,
            // becomes Result.failure, so callers can tell it from a status the server sent.
            DebugLog.e("error track ${e.message}")
            Result.failure(e)
        }
    }
    /**
     * Flow form of the same users request. It runs once per collection, sends at most one
     * UserInfoResult and then completes.
     */
    fun getUserFlow(accessToken: String): Flow<UserInfoResult> = channelFlow {
            // Result is used only so that the success and failure paths share the single send
            // below.
            val result = try {
                val response = service.users(
                    accessToken,
                    "SampleApp/v1.8.0",
                )
                val headers = response.headers()
                val rateLimit = headers["X-RateLimit-Limit"]?.toIntOrNull()
                val rateRemaining = headers["X-RateLimit-Remaining"]?.toIntOrNull()
                val rateReset = headers["X-RateLimit-Reset"]?.toLongOrNull()
                val page = headers["X-Pagination-Page"]?.toInt() ?: 1
                val itemsPerPage = headers["X-Pagination-Limit"]?.toInt() ?: 10
                val totalPages = headers["X-Pagination-Page-Count"]?.toInt() ?: 1
                val totalItems = headers["X-Pagination-Item-Count"]?.toInt() ?: 0

                val meta = ResponseMeta(
                    page = page,
                    itemsPerPage = itemsPerPage,
                    totalPages = totalPages,
                    totalItems = totalItems,
                    rateLimit = rateLimit,
                    rateRemaining = rateRemaining,
                    rateReset = rateReset
                )
                Result.success(
                    UserInfoResult(
                        data = response.body(),
                        status = StatusCodeMapper.fromCode(response.code()),
                        responseMeta = meta
                    )
                )
            } catch (e: Exception) {
                // Rethrown so that a cancelled collector ends the flow without the fallback value
                // being sent.
                if (e is CancellationException) throw e
                DebugLog.e("error track ${e.message}")
                Result.failure(e)
            }
            // A failure is flattened into a default UserInfoResult(), so collectors cannot tell an
            // exception from an empty answer; getUser keeps the exception. trySend does not
            // suspend, and its return value is ignored here.
            trySend(result.getOrNull() ?: UserInfoResult())
        }

    /**
     * Same request, header parsing and error handling as getUser, so both return equal results for
     * the same response.
     */
    suspend fun getUserWithStatus(accessToken: String): Result<UserInfoResult> {
        return try {
            val response = service.users(
                accessToken,
                "SampleApp/v1.8.0",
            )
            val headers = response.headers()
            val rateLimit = headers["X-RateLimit-Limit"]?.toIntOrNull()
            val rateRemaining = headers["X-RateLimit-Remaining"]?.toIntOrNull()
            val rateReset = headers["X-RateLimit-Reset"]?.toLongOrNull()
            val page = headers["X-Pagination-Page"]?.toInt() ?: 1
            val itemsPerPage = headers["X-Pagination-Limit"]?.toInt() ?: 10
            val totalPages = headers["X-Pagination-Page-Count"]?.toInt() ?: 1
            val totalItems = headers["X-Pagination-Item-Count"]?.toInt() ?: 0

            val meta = ResponseMeta(
                page = page,
                itemsPerPage = itemsPerPage,
                totalPages = totalPages,
                totalItems = totalItems,
                rateLimit = rateLimit,
                rateRemaining = rateRemaining,
                rateReset = rateReset,
            )
            Result.success(
                UserInfoResult(
                    data = response.body(),
                    status = StatusCodeMapper.fromCode(response.code()),
                    responseMeta = meta,
                ),
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            DebugLog.e("error track ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Takes no input: the request body is built only from a decoded value, so every call sends the
     * same DeviceCodeRequest.
     */
    suspend fun makeRequestDeviceCode(): Result<UserInfoResult> {
        return try {
            // Both NativeLib calls run inside the try, so an Exception thrown by them is logged
            // and returned as Result.failure, just like a network error.
            val response =
                    service.makeRequestDeviceCode(
                            DeviceCodeRequest(
                                    NativeLib.decode(
                                            "d23702fa01cdefbd5211bc2bb2e70927bfe90a47077cb4828b8cc76049ad0ecd97a10bcc72d7132c485ddf623ed68752aefbc2323b8f24e96a05a69101e25bc334fa8dd4ad41c0f8e33aa4fa82e5f23b",
                                            NativeLib.privateKey(),
                                    ),
                            ),
                    )
            val headers = response.headers()
            val rateLimit = headers["X-RateLimit-Limit"]?.toIntOrNull()
            val rateRemaining = headers["X-RateLimit-Remaining"]?.toIntOrNull()
            val rateReset = headers["X-RateLimit-Reset"]?.toLongOrNull()
            val page = headers["X-Pagination-Page"]?.toInt() ?: 1
            val itemsPerPage = headers["X-Pagination-Limit"]?.toInt() ?: 10
            val totalPages = headers["X-Pagination-Page-Count"]?.toInt() ?: 1
            val totalItems = headers["X-Pagination-Item-Count"]?.toInt() ?: 0

            val meta =
                    ResponseMeta(
                            page = page,
                            itemsPerPage = itemsPerPage,
                            totalPages = totalPages,
                            totalItems = totalItems,
                            rateLimit = rateLimit,
                            rateRemaining = rateRemaining,
                            rateReset = rateReset,
                    )
            Result.success(
                    UserInfoResult(
                            data = response.body(),
                            status = StatusCodeMapper.fromCode(response.code()),
                            responseMeta = meta,
                    ),
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            DebugLog.e("error track ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Sends the given refresh token with two decoded values. Nothing is stored here, so saving the
     * tokens returned in data is up to the caller.
     */
    suspend fun refreshToken(refreshToken: String): Result<UserInfoResult> {
        return try {
            // The RefreshTokenRequest arguments are positional, so swapping the two
            // NativeLib.decode calls would put each decoded value in the other's field.
            val response =
                    service.refreshToken(
                            RefreshTokenRequest(
                                    refreshToken,
                                    NativeLib.decode(
                                            "d23702fa01cdefbd5211bc2bb2e70927bfe90a47077cb4828b8cc76049ad0ecd97a10bcc72d7132c485ddf623ed68752aefbc2323b8f24e96a05a69101e25bc334fa8dd4ad41c0f8e33aa4fa82e5f23b",
                                            NativeLib.privateKey(),
                                    ),
                                    NativeLib.decode(
                                            "52394bb17ccbcd88d28b1a98f06297ea7d0102fbf9e0b92437eb74549899b4e663347166b9fc41b03eb4363f1c7016e5383114e67a15dd57f698dd36917da6ffd5f82bb7a535f80a2913c4713fc897a7",
                                            NativeLib.privateKey(),
                                    ),
                            ),
                    )
            val headers = response.headers()
            val rateLimit = headers["X-RateLimit-Limit"]?.toIntOrNull()
            val rateRemaining = headers["X-RateLimit-Remaining"]?.toIntOrNull()
            val rateReset = headers["X-RateLimit-Reset"]?.toLongOrNull()
            val page = headers["X-Pagination-Page"]?.toInt() ?: 1
            val itemsPerPage = headers["X-Pagination-Limit"]?.toInt() ?: 10
            val totalPages = headers["X-Pagination-Page-Count"]?.toInt() ?: 1
            val totalItems = headers["X-Pagination-Item-Count"]?.toInt() ?: 0

            val meta =
                    ResponseMeta(
                            page = page,
                            itemsPerPage = itemsPerPage,
                            totalPages = totalPages,
                            totalItems = totalItems,
                            rateLimit = rateLimit,
                            rateRemaining = rateRemaining,
                            rateReset = rateReset,
                    )
            Result.success(
                    UserInfoResult(
                            data = response.body(),
                            status = StatusCodeMapper.fromCode(response.code()),
                            responseMeta = meta,
                    ),
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            DebugLog.e("error track ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Sends the given code with the same two decoded values as refreshToken, in the same order.
     * Each call makes exactly one request, and any waiting or retrying between polls is left to
     * the caller.
     */
    suspend fun checkRequestDeviceCode(code: String): Result<UserInfoResult> {
        return try {
            val response =
                    service.checkRequestDeviceCode(
                            CheckDeviceCodeRequest(
                                    code,
                                    NativeLib.decode(
                                            "d23702fa01cdefbd5211bc2bb2e70927bfe90a47077cb4828b8cc76049ad0ecd97a10bcc72d7132c485ddf623ed68752aefbc2323b8f24e96a05a69101e25bc334fa8dd4ad41c0f8e33aa4fa82e5f23b",
                                            NativeLib.privateKey(),
                                    ),
                                    NativeLib.decode(
                                            "52394bb17ccbcd88d28b1a98f06297ea7d0102fbf9e0b92437eb74549899b4e663347166b9fc41b03eb4363f1c7016e5383114e67a15dd57f698dd36917da6ffd5f82bb7a535f80a2913c4713fc897a7",
                                            NativeLib.privateKey(),
                                    ),
                            ),
                    )
            val headers = response.headers()
            val rateLimit = headers["X-RateLimit-Limit"]?.toIntOrNull()
            val rateRemaining = headers["X-RateLimit-Remaining"]?.toIntOrNull()
            val rateReset = headers["X-RateLimit-Reset"]?.toLongOrNull()
            val page = headers["X-Pagination-Page"]?.toInt() ?: 1
            val itemsPerPage = headers["X-Pagination-Limit"]?.toInt() ?: 10
            val totalPages = headers["X-Pagination-Page-Count"]?.toInt() ?: 1
            val totalItems = headers["X-Pagination-Item-Count"]?.toInt() ?: 0

            val meta =
                    ResponseMeta(
                            page = page,
                            itemsPerPage = itemsPerPage,
                            totalPages = totalPages,
                            totalItems = totalItems,
                            rateLimit = rateLimit,
                            rateRemaining = rateRemaining,
                            rateReset = rateReset,
                    )
            Result.success(
                    UserInfoResult(
                            data = response.body(),
                            status = StatusCodeMapper.fromCode(response.code()),
                            responseMeta = meta,
                    ),
            )
        } catch (e: Exception) {
            // Like the other methods, this turns everything except cancellation into
            // Result.failure after logging the message.
            if (e is CancellationException) throw e
            DebugLog.e("error track ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Writes the entity with the addons DAO's insertOrReplace. Its key is not checked here, so the
     * entity appears in accessTokenFlowFromDatabase only if it is the row that observe("trakt")
     * selects.
     */
    suspend fun insertOrReplaceTrakt(context: Context, entity: AddonEntity) {
            // Only the token's length is logged, not the token itself; an empty token logs 0.
            DebugLog.log("TRAKT", "insert or replace ${entity.accessToken.length}")
            AppDatabase
                    .getInstance(context = context)
                    .addons()
                    .insertOrReplace(entity)
    }
}
