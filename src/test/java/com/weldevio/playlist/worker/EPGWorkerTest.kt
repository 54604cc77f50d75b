/*
 * Runs EPGWorker through WorkManager against the Xtream stub and checks the programme rows and
 * playlist status it leaves. The tests use PlaylistWork: playlist() starts the app host and the
 * stub and stores a playlist, run() enqueues a worker and waits for it to finish, and rows() reads
 * tables as lists of strings. System properties switch the stub to a gzipped guide or to files in
 * the temporary folder, and stop() clears them and stops the servers.
 */
package com.weldevio.playlist.worker

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.worker.PlaylistWork.await
import com.weldevio.playlist.worker.PlaylistWork.playlist
import com.weldevio.playlist.worker.PlaylistWork.rows
import com.weldevio.playlist.worker.PlaylistWork.run
import com.weldevio.playlist.worker.PlaylistWork.store
import com.weldevio.playlist.worker.PlaylistWork.workManager
import com.weldevio.stubs.StubServers
import com.weldevio.stubs.XtreamStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EPGWorkerTest {

    /**
     * Only the last test serves files from this folder.
     */
    @get:Rule
    val data = TemporaryFolder()

    @After
    fun stop() {
        System.clearProperty("xtream.gzipGuide")
        System.clearProperty("stubs.data")
        StubServers.stopAll()
    }

    @Test
    fun storesTheGuideInPlaceOfTheOldOne() {
        val url = playlist()

        // A second run over the same URL must leave the same three rows, so it replaces the guide
        // rather than adding to it.
        assertEquals(WorkInfo.State.SUCCEEDED, run(EPGWorker::class, url).state)
        assertEquals(WorkInfo.State.SUCCEEDED, run(EPGWorker::class, url).state)

        // A missing description or icon is stored as an empty string; icons are resolved against
        // the playlist URL.
        assertEquals(
            listOf(
                listOf("news24.stub", "1735711200000", "1735714800000", "Morning News", "The morning headlines.", "${url}icons/morning.png"),
                listOf("news24.stub", "1735714800000", "1735716600000", "Weather", "", ""),
                listOf("sport1.stub", "1735718400000", "1735725600000", "Match Day", "Live football.", ""),
            ),
            programmes(url)
        )
        assertEquals(listOf(listOf("0", "Playlist updated")), status(url))
        val guide = StubServers.requests(XtreamStub.NAME).last()
        // The guide is asked for with the playlist's credentials in the query.
        assertEquals("/xmltv.php?username=demo&password=secret", guide.path)
        assertEquals("Dalvik 2.1.0", guide.getHeader("User-Agent"))
    }

    @Test
    fun readsAGzippedGuideFoundByItsPath() {
        // Set before playlist() starts the stub, and cleared in stop().
        System.setProperty("xtream.gzipGuide", "true")
        val url = playlist()

        assertEquals(WorkInfo.State.SUCCEEDED, run(EPGWorker::class, url).state)

        assertEquals(3, programmes(url).size)
        // encodedPath leaves out any query, so this checks only that the .gz path was used.
        assertEquals("/xmltv.xml.gz", StubServers.requests(XtreamStub.NAME).last().requestUrl!!.encodedPath)
    }

    @Test
    fun aBrokenGuideWritesTheGuideErrorAndAsksForARetry() {
        val url = playlist(username = "broken")
        // Built here rather than with run(), which waits for a finished state; a retry leaves the
        // work ENQUEUED.
        val request = OneTimeWorkRequest.Builder(EPGWorker::class.java).setInputData(workDataOf("url" to url)).build()
        workManager().enqueue(request)

        // Waits for the first attempt to be over and the work to be queued again.
        val info = await { workManager().getWorkInfoById(request.id).get()?.takeIf { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }
        // Cancelled so the retry does not run later in the test.
        workManager().cancelWorkById(info.id)

        assertEquals(listOf(listOf("0", "The programme guide could not be read")), status(url))
        assertEquals(emptyList<Any>(), programmes(url))
    }

    @Test
    fun aPageWithoutAGuideEndsTheRunAndCredentialsGoOutWhole() {
        System.setProperty("stubs.data", data.root.path)
        File(data.root, "xtream/demo").mkdirs()
        // An HTML page served at the guide path instead of XMLTV.
        File(data.root, "xtream/demo/xmltv.xml").writeText("<html><body>No guide today</body></html>")
        val url = playlist()
        // Replaces the stored playlist with one whose password holds characters that must be
        // encoded in a query.
        store(PlayListEntityModel(url, "demo", "p&ss #1"))

        assertEquals(WorkInfo.State.SUCCEEDED, run(EPGWorker::class, url).state)

        assertEquals(emptyList<Any>(), programmes(url))
        // The decoded query value equals the raw password only if it was encoded whole.
        assertEquals("p&ss #1", StubServers.requests(XtreamStub.NAME).last().requestUrl!!.queryParameter("password"))
    }

    /**
     * end and desc are quoted because they are SQL keywords; rows come ordered by channel, then
     * start.
     */
    private fun programmes(url: String) =
        rows("SELECT channelId, start, `end`, title, `desc`, icon FROM programme_entity_model WHERE epgUrl = ? ORDER BY channelId, start", url)

    private fun status(url: String) = rows("SELECT isLoading, message FROM playlist_entity_model WHERE url = ?", url)
}
