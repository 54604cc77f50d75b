/*
 * Builds the app's Trakt client through Hilt's TraktEntryPoint under Robolectric and makes one
 * users call against TraktStub, whose requests are read back through StubServers. Each test seeds
 * the token store, makes the call, then checks the status, the headers sent, the refresh call to
 * /oauth/token and the tokens stored afterwards.
 */
package com.weldevio.core.network.trakt

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.weldevio.core.data.module.application.TraktEntryPoint
import com.weldevio.stubs.StubServers
import com.weldevio.stubs.TraktStub
import dagger.hilt.android.EntryPointAccessors
import fb.AuthTokens
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Trakt client (Hilt) against the Trakt stand-in. */
@RunWith(RobolectricTestRunner::class)
class TraktRefreshInterceptorTest {

    private lateinit var trakt: TraktEntryPoint

    @Before
    fun start() {
        TraktStub.start()
        trakt = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<Context>(), TraktEntryPoint::class.java)
    }

    @After
    fun stop() = StubServers.stopAll()

    /**
     * Each test makes only this one call, so any further recorded request comes from the client's
     * own refresh and retry.
     */
    private fun users() = runBlocking { trakt.traktService().users("", "test") }

    @Test
    fun requestCarriesTheStoredTokenAndTheTraktHeaders() {
        trakt.traktTokenStore().set(TraktStub.accessToken, TraktStub.refreshToken)

        val response = users()

        assertEquals("stub-viewer", response.body()!!.traktUser.username)
        // single() fails unless exactly one request reached the stub, so an accepted token must
        // cause no refresh.
        val sent = StubServers.requests(TraktStub.NAME).single()
        assertEquals("Bearer stub-trakt-access-0", sent.getHeader("Authorization"))
        assertEquals("stub-trakt-client-id", sent.getHeader("trakt-api-key"))
        assertEquals("2", sent.getHeader("trakt-api-version"))
    }

    @Test
    fun rejectedTokenRefreshesOnceAndRetriesWithTheNewStoredToken() {
        // The test expects the stub to reject this access token, which starts a refresh and then a
        // single retry.
        trakt.traktTokenStore().set("expired-access", TraktStub.refreshToken)

        val response = users()

        assertEquals(200, response.code())
        // The three recorded requests come in order: the rejected call, the refresh, then the
        // retry.
        val (first, refresh, retry) = StubServers.requests(TraktStub.NAME).also { assertEquals(3, it.size) }
        assertEquals("Bearer expired-access", first.getHeader("Authorization"))
        assertEquals("/oauth/token", refresh.path)
        val body = Json.parseToJsonElement(refresh.body.readUtf8()).jsonObject
        assertEquals("stub-trakt-refresh-0", body.getValue("refresh_token").jsonPrimitive.content)
        assertEquals("stub-trakt-client-secret", body.getValue("client_secret").jsonPrimitive.content)
        // The refresh must not carry the rejected Bearer token.
        assertNull(refresh.getHeader("Authorization"))
        // The retry uses the access token the refresh returned, and afterwards the store holds the
        // new access and refresh pair.
        assertEquals("Bearer stub-trakt-access-1", retry.getHeader("Authorization"))
        assertEquals("1", retry.getHeader("X-Weldevio-Trakt-Retry"))
        assertEquals(AuthTokens("stub-trakt-access-1", "stub-trakt-refresh-1"), trakt.traktTokenStore().tokens.value)
    }

    @Test
    fun failedRefreshRetriesOnceWithTheOldToken() {
        trakt.traktTokenStore().set("expired-access", "revoked-refresh")

        val response = users()

        assertEquals(401, response.code())
        // With the refresh refused, the client still retries once with the old token, the 401
        // reaches the caller, and the stored pair stays unchanged.
        val (_, refresh, retry) = StubServers.requests(TraktStub.NAME).also { assertEquals(3, it.size) }
        assertEquals("/oauth/token", refresh.path)
        assertEquals("Bearer expired-access", retry.getHeader("Authorization"))
        assertEquals("1", retry.getHeader("X-Weldevio-Trakt-Retry"))
        assertEquals(AuthTokens("expired-access", "revoked-refresh"), trakt.traktTokenStore().tokens.value)
    }
}
