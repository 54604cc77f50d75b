package com.weldevio.stubs

import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in for the image host that a scheduled notification's large icon comes from: `GET /images/<file>`
 * answers the PNG stubs/data/images/<file>. Its base URL goes to the setting `stubs.images.baseUrl`; a payload's
 * `largeIconUrl` names a file under it.
 */
object ImagesStub {

    fun start(): String = StubServers.start("images", { request ->
        val path = request.requestUrl?.encodedPath.orEmpty()
        if (request.method == "GET" && path.startsWith("/images/")) StubServers.file(path.removePrefix("/"), "image/png")
        else MockResponse().setResponseCode(404)
    }, "stubs.images.baseUrl")
}
