/*
 * Downloads an M3U playlist for a stored playlist profile and saves each stream entry in the
 * database. doWork looks up the profile by the id passed in, builds a get.php request from it, and
 * reads the response body line by line rather than loading it whole. Each #EXTINF directive is
 * parsed with the companion regexes into a title and attributes, which are attached to the next
 * link line. Entries are written in batches of 500. After every batch is stored, the playlist's
 * media items and timestamps are refreshed; on any error, a timeout or failure message is recorded
 * instead.
 */
package com.weldevio.playlist.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.StreamEntityModel
import com.weldevio.player.R
import database.AppDatabase
import httpclient.OkHttpClientFactory
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class M3ULinkWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Built on first use, so each worker instance creates its client only when doWork reaches the
     * request.
     */
    private val okHttpClient by lazy { OkHttpClientFactory.create() }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // The "url" input is the playlist id, which also serves as the server base address. A
        // missing id or unknown playlist fails without recording any status.
        val id = inputData.getString("url") ?: return@withContext Result.failure()
        val playListDao = AppDatabase.getInstance(context.applicationContext).playListDao()
        val profile = playListDao.get(id) ?: return@withContext Result.failure()

        val database = AppDatabase.getInstance(context.applicationContext)
        val streamDao = database.streamDao()
        val playListDaoLocal = database.playListDao()
        val mediaItemDao = database.mediaItemDao()
        // Declared outside the try so the finally block can close the response whichever path the
        // run takes.
        var httpResponse: Response? = null

        try {
            // Guarantees exactly one slash before get.php, whether or not the stored base ends
            // with one.
            val basePath = if (id.endsWith("/")) id else "$id/"
            val fullPath = basePath + "get.php?username=${URLEncoder.encode(profile.username, "UTF-8")}&password=${URLEncoder.encode(profile.password, "UTF-8")}&type=m3u_plus"
            var insertedCount = 0
            val tempBatch = ArrayList<StreamEntityModel>(500)

            val lineSequence = withContext(Dispatchers.IO) {
                okHttpClient.newCall(
                    Request.Builder()
                        .url(fullPath)
                        .header("Accept-Encoding", "identity")
                        .build()
                ).execute().also { httpResponse = it }.let { response ->
                    val body = response.body
                    if (response.isSuccessful && body != null) {
                        // The sequence reads lazily from the open body, so it must be consumed
                        // while the response stays open below.
                        body.byteStream().bufferedReader().lineSequence()
                    } else {
                        // A non-success status or missing body ends the run as a failed fetch.
                        throw IOException("HTTP ${response.code}")
                    }
                }
            }

            val iterator = lineSequence.iterator()
            var extInfMatcher: MatchResult? = null
            while (iterator.hasNext()) {
                var line = iterator.next()
                if (line.startsWith("#EXTM3U")) continue
                // Walk directive lines up to the stream link; the last #EXTINF supplies title and attributes.
                while (line.startsWith("#")) {
                    if (line.startsWith("#EXTINF:")) {
                        // drop(8) removes "#EXTINF:". For "-1 tvg-name="A"
                        // group-title="News",Channel One", group 2 holds the attribute text and
                        // group 3 holds "Channel One", the text after the last comma.
                        extInfMatcher = extInfRegex.matchEntire(line.drop(8).trim())
                    }
                    if (!iterator.hasNext()) break
                    line = iterator.next()
                    // A link line with no parsed #EXTINF before it ends the inner loop here
                    // without being saved.
                    if (extInfMatcher == null && !line.startsWith("#")) continue
                    val title = extInfMatcher?.groups?.get(3)?.value?.trim().orEmpty()
                    val attributesString = extInfMatcher?.groups?.get(2)?.value?.trim().orEmpty()
                    val allAttributes = buildMap {
                        attributeRegex.findAll(attributesString).forEach { match ->
                            val key = match.groups[1]?.value?.takeIf { it.isNotBlank() } ?: return@forEach
                            val value = match.groups[2]?.value?.takeIf { it.isNotBlank() } ?: return@forEach
                            put(key.trim(), value.trim())
                        }
                    }
                    // Directive lines such as group tags keep the inner loop going with the same
                    // matcher. Only the first non-directive line becomes a stream.
                    if (!line.startsWith("#")) {
                        val streamLink = line.trim()
                        val streamEntity = StreamEntityModel(
                            url = streamLink,
                            tvgName = allAttributes["tvg-name"] ?: "",
                            tvgLogo = allAttributes["tvg-logo"] ?: "",
                            group = allAttributes["group-title"] ?: "",
                            title = title,
                            playlistId = id,
                            streamId = streamId(streamLink),
                        )
                        tempBatch.add(streamEntity)
                    }
                    // At most one entity is added per pass, so the batch is flushed at exactly
                    // 500, which is why the count grows by a fixed 500.
                    if (tempBatch.size >= 500) {
                        streamDao.insertOrReplaceAll(tempBatch)
                        tempBatch.clear()
                        insertedCount += 500
                    }
                }
                // Reset so that each link needs its own #EXTINF.
                extInfMatcher = null
            }
            // Flushes the last partial batch. An empty playlist still reaches the success path,
            // logging zero links.
            if (tempBatch.isNotEmpty()) {
                streamDao.insertOrReplaceAll(tempBatch)
                insertedCount += tempBatch.size
            }
            tempBatch.clear()
            // Runs only after every batch is written, and is followed by the timestamp and success
            // status.
            mediaItemDao.populateStreamLinksForPlaylist(id)
            playListDaoLocal.updateLastMetaUpdate(id, System.currentTimeMillis())
            playListDaoLocal.lastUpdate(
                id, context.getString(R.string.playlist_fetch_success), false, System.currentTimeMillis()
            )
            DebugLog.debug("playlist", "fetch $insertedCount links")
            Result.success()
        } catch (e: SocketTimeoutException) {
            DebugLog.error("playlist", "M3ULinkWorker timeout for $id: ${e.message}")
            playListDaoLocal.lastUpdate(
                id, context.getString(R.string.playlist_fetch_timeout), false, System.currentTimeMillis()
            )
            Result.failure()
        } catch (e: Exception) {
            DebugLog.error("playlist", "M3ULinkWorker failed for $id: ${e.message}")
            playListDaoLocal.lastUpdate(
                id, context.getString(R.string.playlist_fetch_failed), false, System.currentTimeMillis()
            )
            Result.failure()
        } finally {
            // Stays null if execute itself threw, in which case there is nothing to close.
            httpResponse?.close()
        }
    }

    companion object {
        /**
         * Compiled once and shared by every worker run.
         */
        private val extInfRegex = """(-?\d+)(.*),(.+)""".toRegex()
        private val attributeRegex =
            """([\w-_.]+)=\s*(?:"([^"]*)"|(\S+))""".toRegex()
    }
}
