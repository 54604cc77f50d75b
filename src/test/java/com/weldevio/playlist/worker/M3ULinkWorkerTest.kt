/*
 * Runs M3ULinkWorker after MediaWorker against the Xtream stub and checks that the M3U list is
 * stored as streams and that each item with a matching stream gets its link. Both workers go
 * through PlaylistWork.run(), which enqueues them and waits for a finished state, and rows() reads
 * the tables back as strings for comparison. The second test turns a refused list into a FAILED
 * run and then shows that a password with reserved characters reaches the server decoded as it was
 * stored.
 */
package com.weldevio.playlist.worker

import androidx.work.WorkInfo
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.worker.PlaylistWork.playlist
import com.weldevio.playlist.worker.PlaylistWork.rows
import com.weldevio.playlist.worker.PlaylistWork.run
import com.weldevio.playlist.worker.PlaylistWork.store
import com.weldevio.stubs.StubServers
import com.weldevio.stubs.XtreamStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class M3ULinkWorkerTest {

    @After
    fun stop() = StubServers.stopAll()

    @Test
    fun storesTheListsStreamsAndLinksThemToTheItems() {
        val url = playlist()
        // The media rows must exist first, since this worker only links streams to them.
        run(MediaWorker::class, url, "is_force_update" to true)

        // The worker's run is awaited until it reaches a finished state.
        assertEquals(WorkInfo.State.SUCCEEDED, run(M3ULinkWorker::class, url).state)

        // The link with no #EXTINF before it is not stored; an #EXTVLCOPT line between is passed over.
        assertEquals(
            listOf(
                listOf("101", "${url}movie/demo/secret/101.mkv", "Night Harbor (2019)", "${url}images/101.jpg", "Action", "Night Harbor (2019)"),
                listOf("301", "${url}live/demo/secret/301.ts", "News 24", "${url}logos/301.png", "News", "News 24"),
                listOf("302", "${url}live/demo/secret/302.ts", "Sport One", "${url}logos/302.png", "Sport", "Sport One"),
            ),
            rows("SELECT streamId, url, tvgName, tvgLogo, `group`, title FROM stream_entity_model WHERE playlistId = ? ORDER BY streamId", url)
        )
        // Items without a stream in the list keep an empty streamLink; here the two series and
        // movies 102 and 103.
        assertEquals(
            listOf(
                listOf("101", "${url}movie/demo/secret/101.mkv"), listOf("102", ""), listOf("103", ""),
                listOf("201", ""), listOf("202", ""),
                listOf("301", "${url}live/demo/secret/301.ts"), listOf("302", "${url}live/demo/secret/302.ts"),
            ),
            rows("SELECT storeId, streamLink FROM media_entity_model WHERE playListUrl = ? ORDER BY storeId", url)
        )
        // last_meta_update is set to a positive time by the run.
        val status = rows("SELECT isLoading, message, last_meta_update FROM playlist_entity_model WHERE url = ?", url).single()
        assertEquals(listOf("0", "Playlist updated"), status.take(2))
        assertTrue(status[2]!!.toLong() > 0)
        val list = StubServers.requests(XtreamStub.NAME).last()
        // The list is asked for with the m3u_plus type and the playlist's credentials.
        assertEquals("/get.php?username=demo&password=secret&type=m3u_plus", list.path)
        // Asks the server not to compress the list.
        assertEquals("identity", list.getHeader("Accept-Encoding"))
    }

    @Test
    fun aRefusedListFailsTheFetchAndCredentialsGoOutWhole() {
        // The stub refuses this username, so the run fails and writes the fetch error.
        val url = playlist(username = "broken")
        assertEquals(WorkInfo.State.FAILED, run(M3ULinkWorker::class, url).state)
        assertEquals(listOf(listOf("0", "The playlist could not be fetched")), rows("SELECT isLoading, message FROM playlist_entity_model WHERE url = ?", url))

        // Same URL, so the row is replaced and the next run uses the new password.
        store(PlayListEntityModel(url, "demo", "p&ss #1"))
        assertEquals(WorkInfo.State.SUCCEEDED, run(M3ULinkWorker::class, url).state)
        val list = StubServers.requests(XtreamStub.NAME).last().requestUrl!!
        // Each decoded parameter must equal the stored value.
        assertEquals(listOf("demo", "p&ss #1", "m3u_plus"), listOf("username", "password", "type").map { list.queryParameter(it) })
    }
}
