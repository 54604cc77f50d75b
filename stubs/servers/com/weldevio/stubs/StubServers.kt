package com.weldevio.stubs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Stand-ins for the outside servers that the app calls. Each listens on this machine (a free port), answers
 * its routes from the files of a data folder (system property `stubs.data`, stubs/data by default), records
 * what it received, and points the app's settings (the system properties that the NativeLib stand-in and the
 * app read) at itself.
 */
object StubServers {

    val data: File get() = File(System.getProperty("stubs.data", "stubs/data"))

    private val running = linkedMapOf<String, MockWebServer>()
    private val received = linkedMapOf<String, MutableList<RecordedRequest>>()

    /** Starts [name] with its routes and sets each of [settings] to its base URL (ending in "/"). */
    fun start(name: String, routes: (RecordedRequest) -> MockResponse, vararg settings: String): String {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = routes(request)
        }
        server.start()
        running[name] = server
        val url = server.url("/").toString()
        settings.forEach { System.setProperty(it, url) }
        return url
    }

    /** What [name] has received so far, in order. */
    fun requests(name: String): List<RecordedRequest> {
        val server = running[name] ?: return emptyList()
        val list = received.getOrPut(name) { mutableListOf() }
        while (true) list += server.takeRequest(0, TimeUnit.SECONDS) ?: break
        return list
    }

    fun names(): Set<String> = running.keys

    fun stopAll() {
        running.values.forEach { it.shutdown() }
        running.clear()
        received.clear()
    }

    /**
     * A file of the data folder as the response body, or 404 when the data holds no such file. In a text file,
     * `{{name}}` stands for the base URL of the running server [name] (without its last "/").
     */
    fun file(path: String, contentType: String = "application/json"): MockResponse {
        val file = File(data, path)
        if (!file.isFile) return MockResponse().setResponseCode(404)
        val response = MockResponse().setHeader("Content-Type", contentType)
        if (!contentType.startsWith("application/json") && !contentType.startsWith("text/")) {
            return response.setBody(okio.Buffer().write(file.readBytes()))
        }
        var text = file.readText()
        running.forEach { (name, server) -> text = text.replace("{{$name}}", server.url("/").toString().trimEnd('/')) }
        return response.setBody(text)
    }
}
