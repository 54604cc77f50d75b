package com.weldevio.playlist.worker

import com.weldevio.core.utils.DebugLog
import com.weldevio.database.dao.playlist.MediaItemDaoInterface
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.repository.PlayListRepository
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import unnamed.loadTmdbSettings

/**
 * Gives a playlist's movies and series their TMDB ids, a chunk at a time (PlaylistTmdbBackfillWorker runs
 * chunks while work remains). A series takes the id its playlist server gives it; an item without one is
 * selected for TMDB's search by its name. An item looked up keeps the id found, or "" when none was, and is
 * not looked up again; an item whose lookup failed stays for a later chunk.
 */
object PlaylistTmdbIdBackfill {

    /**
     * [room]: whether the chunk stored any item's lookup in the database; [eligibleBefore]: the items not
     * looked up before the chunk; [selectedForTmdb]: the items of the chunk sent to TMDB's search.
     */
    class Progress(val room: Boolean, val eligibleBefore: Int, val selectedForTmdb: Int)

    private val TYPES = listOf(PlayListMediaType.MOVIE.key(), PlayListMediaType.SERIES.key())

    /**
     * Looks up at most [chunkSize] items, [concurrency] at a time. With [probe], the first [probeSize] items
     * go first, and when none of them could be stored the chunk ends there.
     */
    suspend fun runChunk(
        playlist: PlayListEntityModel,
        mediaDao: MediaItemDaoInterface,
        parser: PlayListRepository,
        concurrency: Int,
        probeSize: Int,
        chunkSize: Int,
        probe: Boolean,
    ): Progress {
        val eligibleBefore = mediaDao.countWithoutTmdbId(playlist.url, TYPES)
        if (eligibleBefore == 0) return Progress(false, 0, 0)
        val items = mediaDao.withoutTmdbId(playlist.url, TYPES, chunkSize)
        val catalog = TmdbIdResolver.catalog()
        val apiKey = loadTmdbSettings().apiKey
        val permits = Semaphore(concurrency)
        val selected = AtomicInteger()

        // True when the item's lookup was stored.
        suspend fun lookUp(item: MediaEntityModel): Boolean = try {
            val isSeries = item.mediaType == PlayListMediaType.SERIES.key()
            val fromServer = if (isSeries) runSeries(playlist, parser, item.storeId) as Long? else null
            val id = fromServer ?: run {
                selected.incrementAndGet()
                TmdbIdResolver.search(catalog, apiKey, if (isSeries) "tv" else "movie", item.name)
            }
            mediaDao.updateTmdbId(playlist.url, item.mediaType, item.storeId, id?.toString().orEmpty())
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DebugLog.warn("playlist", "TMDB id of ${item.name} not looked up: ${e.message}")
            false
        }

        suspend fun lookUpAll(batch: List<MediaEntityModel>): Int = coroutineScope {
            batch.map { item -> async { permits.withPermit { lookUp(item) } } }.awaitAll().count { it }
        }

        val first = if (probe) items.take(probeSize) else emptyList()
        val storedFirst = lookUpAll(first)
        if (first.isNotEmpty() && storedFirst == 0) return Progress(false, eligibleBefore, selected.get())
        val stored = storedFirst + lookUpAll(items.drop(first.size))
        return Progress(stored > 0, eligibleBefore, selected.get())
    }
}
