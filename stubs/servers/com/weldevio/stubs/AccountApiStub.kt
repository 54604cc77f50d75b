package com.weldevio.stubs

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the account API (AccountManagerInterface), whose base URL is NativeLib.resolver(): the setting
 * `nativelib.resolver` points it here. It answers the signed-in user (a session of AppApiStub) from
 * `account/<route>.json` of the data folder.
 */
object AccountApiStub {

    const val NAME = "account"

    fun start(): String = StubServers.start(NAME, ::route, "nativelib.resolver")

    private fun route(request: RecordedRequest): MockResponse {
        if (AppApiStub.session(request) == null) return AppApiStub.refused()
        return when (request.requestUrl?.encodedPath) {
            "/api/v2/sync/catalogs" -> StubServers.file("account/catalogs.json")
            "/api/account/playlists" -> StubServers.file("account/playlists.json")
            "/api/account/metadatas" -> StubServers.file("account/metadatas.json")
            else -> MockResponse().setResponseCode(404)
        }
    }
}
