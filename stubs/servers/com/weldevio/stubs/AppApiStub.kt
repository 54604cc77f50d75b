package com.weldevio.stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.io.File

/**
 * Stand-in for the app's own API (ApplicationServiceProvider), whose base URL the app decodes with NativeLib:
 * the setting `nativelib.decode.<hex>` points it here. A session is a file `app/account/<token>.json` of the data
 * folder (the account/information reply for the bearer token); any other Authorization is refused. `config` answers
 * `app/config.json`; `signin/google` issues the session whose account file holds the email it is sent.
 */
object AppApiStub {

    const val NAME = "app"
    private const val BASE_URL_HEX = "fdd95a14519c7faf003a3daa0a4145799baaa2d804c9ab00d1486dbcb9607fd4"

    fun start(): String = StubServers.start(NAME, ::route, "nativelib.decode.$BASE_URL_HEX")

    private fun route(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath) {
        "/account/information" -> session(request) ?: refused()
        "/config" -> StubServers.file("app/config.json")
        "/signin/google" -> googleSession(request) ?: refused()
        else -> MockResponse().setResponseCode(404)
    }

    /** The reply for a known bearer token, or null. */
    fun session(request: RecordedRequest): MockResponse? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.takeIf { it.matches(Regex("[\\w.-]+")) }
            ?: return null
        return StubServers.file("app/account/$token.json").takeIf { it.status.contains("200") }
    }

    private fun googleSession(request: RecordedRequest): MockResponse? {
        fun JsonElement.text(name: String) = jsonObject[name]?.jsonPrimitive?.content
        val email = Json.parseToJsonElement(request.body.clone().readUtf8()).text("email") ?: return null
        val token = File(StubServers.data, "app/account").listFiles().orEmpty()
            .firstOrNull { Json.parseToJsonElement(it.readText()).jsonObject["data"]?.text("email") == email }
            ?.nameWithoutExtension ?: return null
        return MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"success":true,"message":"","data":{"access_token":"$token","refresh_token":"","expires_in":3600,"token_type":"Bearer"}}"""
        )
    }

    fun refused(): MockResponse =
        MockResponse().setResponseCode(401).setBody("""{"success":false,"message":"Unauthenticated"}""")
}
