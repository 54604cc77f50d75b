/*
 * Runs MediaWorker through WorkManager against the Xtream stub and checks the categories and items
 * it stores, the status it leaves and the API calls it makes. The is_force_update input decides
 * whether a fresh playlist is fetched again, and a playlist already loading is skipped either way.
 * Helpers from PlaylistWork start the app host and stub, store the playlist, run the worker to a
 * finished state and read rows back as strings.
 */
package com.weldevio.playlist.worker

import androidx.work.WorkInfo
import com.weldevio.playlist.worker.PlaylistWork.playlist
import com.weldevio.playlist.worker.PlaylistWork.rows
import com.weldevio.playlist.worker.PlaylistWork.run
import com.weldevio.playlist.worker.PlaylistWork.store
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.stubs.StubServers
import com.weldevio.stubs.XtreamStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaWorkerTest {

    @After
    fun stop() = StubServers.stopAll()

    @Test
    fun storesTheServersCategoriesAndItemsOfEachType() {
        val url = playlist()

        // Forced, so the playlist is fetched although it was never updated before.
        assertEquals(WorkInfo.State.SUCCEEDED, run(MediaWorker::class, url, "is_force_update" to true).state)

        // Category counts per media type: two live, two movie, one series.
        assertEquals(
            listOf(listOf("live", "2"), listOf("movie", "2"), listOf("series", "1")),
            rows("SELECT mediaType, COUNT(*) FROM category_entity_model WHERE playListUrl = ? GROUP BY mediaType", url)
        )
        // storeId and streamId are equal for every item; absent images and ratings are stored as
        // empty strings, and only live items carry an episodesAsJson of "[]".
        assertEquals(
            listOf(
                listOf("movie", "101", "101", "Night Harbor (2019)", "${url}images/101.jpg", "1", "7.2", "mkv", ""),
                listOf("movie", "102", "102", "Paper Lanterns", "${url}images/102.jpg", "2", "6.8", "mp4", ""),
                listOf("movie", "103", "103", "Untitled Home Video", "", "2", "", "mp4", ""),
                listOf("series", "201", "201", "Coastline", "${url}images/201.jpg", "10", "8", "", ""),
                listOf("series", "202", "202", "Iron Valley", "${url}images/202.jpg", "10", "7", "", ""),
                listOf("live", "301", "301", "News 24", "${url}logos/301.png", "20", "", "", "[]"),
                listOf("live", "302", "302", "Sport One", "${url}logos/302.png", "21", "", "", "[]"),
            ),
            rows(
                "SELECT mediaType, storeId, streamId, name, image, addedTime, rating, extension, episodesAsJson " +
                    "FROM media_entity_model WHERE playListUrl = ? ORDER BY storeId", url
            )
        )
        // The media worker leaves the playlist loading: the M3U worker that follows it ends the update.
        assertEquals(listOf(listOf("1", "Fetching the playlist…")), status(url))
        // onEach checks the credentials on every request before the action names are collected.
        val actions = StubServers.requests(XtreamStub.NAME).map { it.requestUrl!! }
            .onEach { assertEquals("demo" to "secret", it.queryParameter("username") to it.queryParameter("password")) }
            .map { it.queryParameter("action") }
        // Compared as a set, so the order and any repeated calls are not checked.
        assertEquals(
            setOf(
                "get_vod_categories", "get_series_categories", "get_live_categories",
                "get_vod_streams", "get_series", "get_live_streams"
            ),
            actions.toSet()
        )
    }

    @Test
    fun aLoadingPlaylistIsLeftAloneAndAFreshOneIsFetchedOnlyWhenForced() {
        // A playlist marked loading is left alone even when forced: no request reaches the stub.
        val url = playlist(isLoading = true)
        assertEquals(WorkInfo.State.SUCCEEDED, run(MediaWorker::class, url, "is_force_update" to true).state)
        assertEquals(emptyList<Any>(), StubServers.requests(XtreamStub.NAME))

        // A day old: fresh, and it keeps that time, so the refresh falls due three days after the last fetch.
        val lastFetch = System.currentTimeMillis() - 86_400_000
        // The playlist is replaced with one last fetched a day earlier and no longer loading.
        store(PlayListEntityModel(url, "demo", "secret", lastUpdate = lastFetch))
        assertEquals(WorkInfo.State.SUCCEEDED, run(MediaWorker::class, url).state)
        assertEquals(emptyList<Any>(), StubServers.requests(XtreamStub.NAME))
        // Not forced and still fresh: the run only marks the playlist updated.
        assertEquals(listOf(listOf("0", "Playlist updated")), status(url))
        // The stored last_update is the one written above, unchanged by the run.
        assertEquals(listOf(listOf("$lastFetch")), rows("SELECT last_update FROM playlist_entity_model WHERE url = ?", url))

        run(MediaWorker::class, url, "is_force_update" to true)
        // Forcing fetches again: six requests, one per action, and all seven items stored.
        assertEquals(6, StubServers.requests(XtreamStub.NAME).size)
        assertEquals(listOf(listOf("7")), rows("SELECT COUNT(*) FROM media_entity_model WHERE playListUrl = ?", url))
    }

    @Test
    fun anUnreadableAnswerEndsTheRunAsFailed() {
        // The stub answers this username with something the worker cannot read.
        val url = playlist(username = "broken")

        assertEquals(WorkInfo.State.FAILED, run(MediaWorker::class, url, "is_force_update" to true).state)
        assertEquals(listOf(listOf("0", "The playlist could not be fetched")), status(url))
    }

    /**
     * isLoading is returned as the string "0" or "1".
     */
    private fun status(url: String) = rows("SELECT isLoading, message FROM playlist_entity_model WHERE url = ?", url)
}
