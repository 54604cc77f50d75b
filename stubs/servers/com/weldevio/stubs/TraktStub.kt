package com.weldevio.stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the Trakt API (setting `trakt.baseUrl`). It knows one registered app (data trakt/client.json) and
 * one account whose current tokens start as trakt/tokens.json. `oauth/token` with grant_type refresh_token, the
 * app's client id and secret and the current refresh token issues a new token pair (the old pair stops working);
 * anything else there is 401 invalid_grant. The other routes answer from the data files (`users/settings` from
 * trakt/users/settings.json) and only to `Authorization: Bearer <current access token>`, else 401.
 */
object TraktStub {

    const val NAME = "trakt"

    @Volatile var accessToken = ""
    @Volatile var refreshToken = ""
    private var issued = 0

    fun start(): String {
        val tokens = read("trakt/tokens.json")
        accessToken = tokens.getValue("access_token").jsonPrimitive.content
        refreshToken = tokens.getValue("refresh_token").jsonPrimitive.content
        issued = 0
        return StubServers.start(NAME, ::route, "trakt.baseUrl")
    }

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/")
        if (path == "oauth/token" && request.method == "POST") return token(request)
        if (request.getHeader("Authorization") != "Bearer $accessToken") {
            return MockResponse().setResponseCode(401).setBody("""{"error":"invalid_token"}""")
        }
        return StubServers.file("trakt/$path.json")
    }

    @Synchronized
    private fun token(request: RecordedRequest): MockResponse {
        val body = Json.parseToJsonElement(request.body.clone().readUtf8()).jsonObject
        val client = read("trakt/client.json")
        fun field(json: JsonObject, name: String) = json[name]?.jsonPrimitive?.content
        val valid = field(body, "grant_type") == "refresh_token" &&
            field(body, "refresh_token") == refreshToken &&
            field(body, "client_id") == field(client, "client_id") &&
            field(body, "client_secret") == field(client, "client_secret")
        if (!valid) return MockResponse().setResponseCode(401).setBody("""{"error":"invalid_grant"}""")
        issued++
        accessToken = "stub-trakt-access-$issued"
        refreshToken = "stub-trakt-refresh-$issued"
        val answer = buildJsonObject {
            put("access_token", accessToken)
            put("token_type", "bearer")
            put("expires_in", 7776000)
            put("refresh_token", refreshToken)
            put("scope", "public")
            put("created_at", System.currentTimeMillis() / 1000)
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString())
    }

    private fun read(path: String): JsonObject = Json.parseToJsonElement(java.io.File(StubServers.data, path).readText()).jsonObject
}
