/*
 * Runs PlaylistTmdbBackfillWorker after MediaWorker and checks which items get a TMDB id and which
 * searches reach the TMDB stub. backfill() enqueues the worker as unique work named after the
 * playlist URL and waits until every run in that name has finished, so the test sees any run that
 * the first one queued. The tmdb.apiKey property is saved on creation and set back in stop(),
 * since the second test replaces it with a key the stub refuses.
 */
package com.weldevio.playlist.worker

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import com.weldevio.playlist.worker.PlaylistWork.await
import com.weldevio.playlist.worker.PlaylistWork.playlist
import com.weldevio.playlist.worker.PlaylistWork.rows
import com.weldevio.playlist.worker.PlaylistWork.run
import com.weldevio.playlist.worker.PlaylistWork.workManager
import com.weldevio.stubs.StubServers
import com.weldevio.stubs.TmdbStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistTmdbBackfillWorkerTest {

    /**
     * Read when the test instance is created, before any test changes it.
     */
    private val apiKey = System.getProperty("tmdb.apiKey")

    @After
    fun stop() {
        System.setProperty("tmdb.apiKey", apiKey)
        StubServers.stopAll()
    }

    @Test
    fun givesTheItemsTheirTmdbIdsAndRunsAgainWhileWorkRemains() {
        TmdbStub.start()
        val url = playlist()
        // The backfill works on the media rows this run stores.
        run(MediaWorker::class, url, "is_force_update" to true)

        val runs = backfill(url)

        // The second run finds nothing left to look up and queues no third.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), runs.map { it.state })
        // 103 was searched and given an empty id, while the live items 301 and 302 keep null and
        // are never searched.
        assertEquals(
            listOf(
                listOf("101", "5001"), listOf("102", "5003"), listOf("103", ""),
                listOf("201", "7001"), listOf("202", "7002"), listOf("301", null), listOf("302", null),
            ),
            tmdbIds(url)
        )
        // Coastline's id came from the playlist server, so TMDB was not asked for it.
        assertEquals(
            setOf(
                "/search/movie?api_key=stub-tmdb-key&query=Night%20Harbor&year=2019",
                "/search/movie?api_key=stub-tmdb-key&query=Paper%20Lanterns",
                "/search/movie?api_key=stub-tmdb-key&query=Untitled%20Home%20Video",
                "/search/tv?api_key=stub-tmdb-key&query=Iron%20Valley",
            ),
            StubServers.requests(TmdbStub.NAME).map { it.path }.toSet()
        )
    }

    @Test
    fun itemsTmdbRefusesStayForALaterRunAndTheRunsEnd() {
        TmdbStub.start()
        // Set before the playlist is stored; stop() restores the saved key.
        System.setProperty("tmdb.apiKey", "revoked-key")
        val url = playlist()
        run(MediaWorker::class, url, "is_force_update" to true)

        val runs = backfill(url)

        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), runs.map { it.state })
        // Only 201 has an id, the one from the playlist server; the refused items stay null, so a
        // later run can search them again.
        assertEquals(
            listOf(
                listOf("101", null), listOf("102", null), listOf("103", null),
                listOf("201", "7001"), listOf("202", null), listOf("301", null), listOf("302", null),
            ),
            tmdbIds(url)
        )
    }

    private fun backfill(url: String): List<WorkInfo> {
        // KEEP leaves any unfinished run of the same unique name in place rather than starting
        // another.
        PlaylistTmdbBackfillWorker.enqueue(workManager(), url, ExistingWorkPolicy.KEEP, false)
        return await {
            // Done only when every run recorded under the name is finished; the list holds the
            // first run and any it queued.
            workManager().getWorkInfosForUniqueWork("tmdb_backfill_$url").get().takeIf { runs -> runs.all { it.state.isFinished } }
        }
    }

    /**
     * A null tmdbId means never looked up; an empty one means looked up with no match.
     */
    private fun tmdbIds(url: String) =
        rows("SELECT storeId, tmdbId FROM media_entity_model WHERE playListUrl = ? ORDER BY storeId", url)
}
