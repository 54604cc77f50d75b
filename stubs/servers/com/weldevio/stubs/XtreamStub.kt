package com.weldevio.stubs

import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.GzipSink
import okio.buffer
import java.io.File

/**
 * Stand-in for an Xtream-style IPTV server, the playlist server that the playlist workers read: player_api.php
 * (the actions get_*_categories, get_vod_streams, get_series, get_live_streams, get_series_info), get.php
 * (type=m3u_plus) and xmltv.php. Each account (the username) answers from the files of stubs/data/xtream/<username>/:
 * <action>.json (get_series_info_<series_id>.json), playlist.m3u and xmltv.xml, where "{base}" stands for this
 * server's base URL. With the setting xtream.gzipGuide=true, xmltv.php redirects to xmltv.xml.gz, the guide gzipped.
 * Its base URL, the playlist URL to store, goes to the setting xtream.baseUrl.
 */
object XtreamStub {

    const val NAME = "xtream"

    fun start(): String = StubServers.start(NAME, ::route, "xtream.baseUrl")

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val user = url.queryParameter("username").orEmpty()
        if (!user.matches(Regex("[\\w-]+"))) return MockResponse().setResponseCode(401)
        return when (url.encodedPath) {
            "/player_api.php" -> {
                val seriesId = url.queryParameter("series_id")?.let { "_$it" }.orEmpty()
                file(url, "$user/${url.queryParameter("action")}$seriesId.json", "application/json")
            }
            "/get.php" -> file(url, "$user/playlist.m3u", "audio/x-mpegurl")
            "/xmltv.php" ->
                if (System.getProperty("xtream.gzipGuide") == "true") {
                    MockResponse().setResponseCode(302).setHeader("Location", "/xmltv.xml.gz?username=$user")
                } else {
                    file(url, "$user/xmltv.xml", "application/xml")
                }
            "/xmltv.xml.gz" -> file(url, "$user/xmltv.xml", "application/octet-stream").apply {
                val gzipped = Buffer()
                GzipSink(gzipped).buffer().use { it.writeAll(getBody() ?: Buffer()) }
                setBody(gzipped)
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** The account's data file with "{base}" replaced by this server's base URL, or 404. */
    private fun file(url: HttpUrl, path: String, contentType: String): MockResponse {
        val file = File(StubServers.data, "xtream/$path")
        if (!file.isFile) return MockResponse().setResponseCode(404)
        val base = url.newBuilder().encodedPath("/").query(null).build().toString()
        return MockResponse().setHeader("Content-Type", contentType).setBody(file.readText().replace("{base}", base))
    }
}
