/*
 * Wraps a remote resolve service: getUser must run first, since it sets source and, when the user
 * call succeeds, builds pagingFlow. request sends a link, polls through checkCachedFlow until the
 * item is cached, fetches its file tree, keeps video files (filtered by season and episode unless
 * the type is "movie"), generates one link per file and then deletes the remote item unless
 * source.keepFile is set. userState holds the latest user or null, and service calls run on
 * Dispatchers.IO.
 */
package com.weldevio.core.thirdparty.resolve

import addons.AddonDto
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.weldevio.core.models.addons.thirdparty.MagnetStatus
import com.weldevio.core.thirdparty.service.ResolveInterface
import dto.AddFileResolve
import dto.GenerateRequest
import dto.LinkRequest
import dto.ResolveFile
import dto.ResolveUser
import dto.ResolvedStreams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import sorting.SortComparator
import utils.EpisodeMatcher

class ResolveImpl (
    private val service: ResolveInterface,
) {

    /**
     * Set by getUser; request reads its name and keepFile, so calling request before getUser
     * throws inside its try and yields null.
     */
    lateinit var source: AddonDto

    val userState = MutableStateFlow<ResolveUser?>(null)
    /**
     * Assigned only when getUser finds a user and again by delete; reading it before either throws
     * because it is lateinit.
     */
    lateinit var pagingFlow: Flow<PagingData<ResolveFile>>

    /**
     * Returns null when the response has no body or its data is missing.
     */
    suspend fun file(id: String): AddFileResolve? = withContext(Dispatchers.IO) {
        val res = service.file(id)
        res.body()?.data
    }

    suspend fun generate(link: String): String? = withContext(Dispatchers.IO) {
        val res = service.generate(body = GenerateRequest(link))
        res.body()?.data?.link
    }

    /**
     * Records the addon as source, then stores the user only on a successful response and clears
     * userState to null otherwise. Returns this instance so the call can be chained.
     */
    suspend fun getUser(resolve: AddonDto): ResolveImpl = withContext(Dispatchers.IO) {
        source = resolve

        val res = service.user()
        val data = res.body()?.data

        Logger.info(
            tag = "resolve",
            msg = "user: $data"
        )

        if (res.isSuccessful) {
            userState.value = res.body()?.data
        } else {
            userState.value = null
        }

        if (userState.value != null) {
            // The paging source factory receives this instance and 1 here, while delete passes 0.
            pagingFlow = Pager(
                config = PagingConfig(
                    pageSize = 10
                ),
                pagingSourceFactory = ResolveRetryAction(this@ResolveImpl, 1)
            ).flow
        }

        this@ResolveImpl
    }

    // Polls the check endpoint once per second and emits true as soon as a file is cached
    suspend fun checkCachedFlow(id: String, maxAttempts: Int): Flow<Boolean> = flow {
        // The delay comes before each check, so with maxAttempts 20 the first check runs after one
        // second and false is emitted after about 20 seconds; a throwing check call is swallowed
        // by runCatching and counts as a used attempt.
        repeat(maxAttempts) {
            delay(1000)
            // 1. Check endpoint is finish to caching data.
            val checkResponse = runCatching { service.check(id) }.getOrNull()

            if (checkResponse != null && checkResponse.isSuccessful) {
                val checkData = checkResponse.body()?.data?.files ?: emptyList()
                // Check statuses
                if (checkData.any {
                    it.status == MagnetStatus.MagnetStatusCached.value() ||
                    it.status == MagnetStatus.MagnetStatusDownloaded.value()
                }) {
                    emit(true)
                    // Ends the flow so at most one value is ever emitted.
                    return@flow
                }
            }
        }
        emit(false)
    }

    suspend fun delete(id: String) {
        withContext(Dispatchers.IO) {
            service.delete(id)

            // A new Pager replaces the old flow, so collectors must collect pagingFlow again to
            // see the list without the deleted item.
            pagingFlow = Pager(
                config = PagingConfig(
                    pageSize = 10
                ),
                pagingSourceFactory = ResolveRetryAction(this@ResolveImpl, 0)
            ).flow
        }
    }

    suspend fun request(link: String, type: String, season: Int, episode: Int): ResolvedStreams? = withContext(Dispatchers.IO) {
        try {
            val request = service.request(body = LinkRequest(link))

            Logger.warn("Resolver ${source.name}", "can't get data ${request.body()}")

            if (!request.isSuccessful) {
                Logger.warn("Resolver ${source.name}", "can't get data ${request.body()}")
                return@withContext null
            }

            var data = request.body()?.data

            // A missing data field becomes a default AddFileResolve instead of failing here, and
            // the cache check below then decides.
            if (data == null) {
                data = AddFileResolve()
            }

            // Wait for file to be cached (with timeout)
            val isCached = data.status == MagnetStatus.MagnetStatusCached.value() || 
                           data.status == MagnetStatus.MagnetStatusDownloaded.value()
            if (!isCached) {
                // If the flow completes with only false, first finds no match and throws
                // NoSuchElementException, which the outer catch turns into null; the timeout
                // instead gives null, caught by the check below.
                val isCheckCached = withTimeoutOrNull(20000L) { // 20 seconds timeout
                    checkCachedFlow(data.hash, 20).first { it == true }
                }

                if (isCheckCached != true) {
                    Logger.warn("Resolver ${source.name}", "data not cached")
                    return@withContext null
                }
            }
            
            // 2. Fetch File Tree
            val fileResponse = service.file(data.id)
            val fileData = fileResponse.body()?.data

            if (!fileResponse.isSuccessful || fileData == null) {
                Logger.info("Resolver ${source.name}", "file response: ${fileResponse.body()}")
                Logger.warn("Resolver ${source.name}", "can't get file from cloud")
                return@withContext null
            }

            val files = fileData.resolveFiles ?: emptyList()
            val videoFiles = files.filter { 
                EpisodeMatcher.isVideoFile(it.name) 
            }

            var streams = ResolvedStreams(emptyList(), emptyList())

            // Files are ordered by SortComparator before filtering, so the stream order follows
            // that comparator.
            val sortedFiles = videoFiles.sortedWith(SortComparator(6))
            val filteredFiles = sortedFiles.filter { f ->
                if (type == "movie") {
                    true 
                } else {
                    // Any type other than "movie" is matched as an episode, testing the regex
                    // against the upper-cased file name.
                    val regex = EpisodeMatcher.episodeRegex(season, episode)
                    regex.containsMatchIn(f.name.uppercase())
                }
            }

            // 3. Generate Links
            filteredFiles.forEach { f ->
                val genRequest = service.generate(body = GenerateRequest(f.link))
                // A failed generation adds an empty string, removed at the filter below, so the
                // result can hold fewer links than files, or none.
                val url = genRequest.body()?.data?.link ?: ""
                streams = streams.copy(baseStream = streams.baseStream + url)
            }
            
            streams = streams.copy(baseStream = streams.baseStream.filter { it != "" })

            // 4. Cleanup
            if (!source.keepFile) {
                // delete also rebuilds pagingFlow as a side effect.
                delete(data.id)
            }

            streams

        } catch (e: Exception) {
            null
        }
    }
}
