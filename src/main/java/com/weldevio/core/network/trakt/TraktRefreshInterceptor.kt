/*
 * OkHttp interceptor that puts the stored Trakt access token, as a bearer header, on every request
 * except calls to the token endpoint. A 401 or 403 response is closed, the tokens are refreshed
 * through the auth service in a blocking call, and the request is sent down the chain once more
 * with a marker header. The refreshing flag is shared across threads, so a thread that finds a
 * refresh already running polls for it to finish instead of starting another. The token store is
 * read before the first attempt and again after a refresh, so the retry carries the new token.
 */
package com.weldevio.core.network.trakt

import com.weldevio.core.data.module.application.TraktAuthApi
import com.weldevio.core.data.services.media.TraktServiceProvider
import com.weldevio.core.data.services.media.TraktTokenStore
import com.weldevio.nativelib.base.NativeLib
import com.weldevio.core.utils.DebugLog as Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import com.weldevio.core.models.media.trakt.RefreshTokenRequest
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Injects Trakt access token into requests and automatically refreshes on 401/403.
 */
class TraktRefreshInterceptor @Inject constructor(
    private val tokenStore: TraktTokenStore,
    @param:TraktAuthApi private val authService: TraktServiceProvider
) : Interceptor {

    /**
     * True only while one thread is inside the refresh; it is cleared in the finally block.
     */
    private val refreshing = AtomicBoolean(false)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath

        // Never block refresh calls.
        if (path.endsWith("/oauth/token")) return chain.proceed(request)

        // A blank access token becomes an empty Authorization value through asBearer.
        val tokens = tokenStore.tokens.value
        val authed = request.newBuilder()
            .header("Authorization", tokens.accessToken.asBearer())
            .build()

        val response = chain.proceed(authed)
        // Every status except 401 and 403 is passed back unchanged.
        if (response.code != 401 && response.code != 403) return response

        // Only retry once per request.
        if (request.header(RETRY_HEADER) == "1") return response

        // The rejected response is released before the chain is called a second time.
        response.close()

        val refreshedOk = refreshTokensBlocking()
        // A failed refresh still gets one retry, with the old Authorization header and the marker
        // added.
        if (!refreshedOk) {
            val retry = authed.newBuilder()
                .header(RETRY_HEADER, "1")
                .build()
            return chain.proceed(retry)
        }

        val newTokens = tokenStore.tokens.value
        val retry = authed.newBuilder()
            .header(RETRY_HEADER, "1")
            .header("Authorization", newTokens.accessToken.asBearer())
            .build()
        return chain.proceed(retry)
    }

    private fun refreshTokensBlocking(): Boolean {
        // Ensure only 1 refresh happens at a time.
        if (!refreshing.compareAndSet(false, true)) {
            // Wait for the ongoing refresh, polling up to 200 times.
            var attempts = 0
            // Waiting stops after about 2 seconds (200 × 10 ms), even if the other refresh is
            // still running.
            while (refreshing.get() && attempts < 200) {
                Thread.sleep(10)
                attempts++
            }
            // Non-blank tokens count as success, even if they are the old ones because the other
            // refresh failed.
            return tokenStore.tokens.value.let { it.accessToken.isNotBlank() && it.refreshToken.isNotBlank() }
        }

        return try {
            val refreshToken = tokenStore.tokens.value.refreshToken
            // This early return still runs the finally block, which clears the flag.
            if (refreshToken.isBlank()) return false

            val clientId = NativeLib.decode(
                "d23702fa01cdefbd5211bc2bb2e70927bfe90a47077cb4828b8cc76049ad0ecd97a10bcc72d7132c485ddf623ed68752aefbc2323b8f24e96a05a69101e25bc334fa8dd4ad41c0f8e33aa4fa82e5f23b",
                NativeLib.privateKey()
            )
            val clientSecret = NativeLib.decode(
                "52394bb17ccbcd88d28b1a98f06297ea7d0102fbf9e0b92437eb74549899b4e663347166b9fc41b03eb4363f1c7016e5383114e67a15dd57f698dd36917da6ffd5f82bb7a535f80a2913c4713fc897a7",
                NativeLib.privateKey()
            )

            val reqInterface = RefreshTokenRequest(refreshToken, clientId, clientSecret)

            // runBlocking calls the suspend API from the OkHttp thread, and runCatching turns a
            // failed call into a null body.
            val response = runBlocking {
                runCatching { authService.refreshToken(reqInterface).body() }.getOrNull()
            }

            val newAccess = response?.accessToken.orEmpty()
            val newRefresh = response?.refreshToken.orEmpty()

            // The store is updated only when both tokens are non-blank.
            if (newAccess.isNotBlank() && newRefresh.isNotBlank()) {
                tokenStore.set(newAccess, newRefresh)
                Logger.log(TAG, "refresh token success")
                true
            } else {
                Logger.log(TAG, "refresh token failed (empty)")
                false
            }
        } catch (t: Throwable) {
            Logger.log(TAG, "refresh token exception: ${t.message}")
            false
        } finally {
            // The flag is cleared on every exit so that waiting threads stop polling.
            refreshing.set(false)
        }
    }

    /**
     * Examples: "  abc " becomes "Bearer abc", "Bearer abc" stays the same, and a blank string
     * becomes "".
     */
    private fun String.asBearer(): String {
        val trimmed = trim()
        if (trimmed.isBlank()) return ""
        return if (trimmed.startsWith("Bearer")) trimmed else "Bearer $trimmed"
    }

    companion object {
        private const val TAG = "TraktRefreshInterceptor"
        /**
         * This header marks a request that has already been retried.
         */
        private const val RETRY_HEADER = "X-Weldevio-Trakt-Retry"
    }
}
