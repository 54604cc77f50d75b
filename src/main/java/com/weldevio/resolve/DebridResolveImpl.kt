/*
 * Wraps a debrid API client so callers can look up the account, page through its files, check a
 * magnet's status, unlock links and resolve a magnet into playable links. getUser must run first,
 * because it stores the source and client that every other method reads. Until it has created a
 * client, the other methods return null without touching the lateinit source. The public methods
 * log ordinary exceptions (all but generate) and return null, but rethrow CancellationException so
 * coroutine cancellation still propagates.
 */
package com.weldevio.resolve

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.cancellation.CancellationException

class DebridResolveImpl(private val factory: AllDebridFactory) {
    /**
     * Set by getUser; the other methods read it only after finding client non-null, which keeps
     * them from touching it uninitialized.
     */
    private lateinit var sourceResolve: ResolveSource
    private var client : AllDebridApi? = null
    private val userState = MutableStateFlow<UserInfo?>(null)

    var pages: Flow<PagingData<FileEntry>>? = null


    suspend fun getUser(resolve: ResolveSource): DebridResolveImpl {
        sourceResolve=resolve
        // If the factory returns null, the run branch below clears userState, and pages keeps
        // whatever value it had before.
        client = factory.createByCode(resolve.apiCode, resolve.apiKey)

        client?.let { api ->
            try {
                val user = api.fetchUser(resolve.apiKey)
                val state = UserInfo(
                    username = user.username,
                    email = user.email,
                    status = user.status.name.lowercase()
                )
                // Sets the state on every successful call, so a later successful call holds the
                // current user.
                userState.value = state

                // A new Pager is built on each successful call, with a page size of 10; its lambda
                // creates a fresh FileSource each time paging invalidates, since a source cannot
                // be reused.
                pages = Pager(
                    PagingConfig(pageSize = 10)
                ) {
                    FileSource(api, resolve, resolve.fileMode)
                }.flow
            }catch (e: CancellationException){
                // Rethrown before the general catch so cancelling the caller's coroutine is not
                // logged and swallowed as a failure.
                throw e
            }catch (e:Exception){
                LibassPipeline.log("DebridResolveImpl","Failed to get user: ${e.message}")
                // Only the user state is cleared here; pages from an earlier successful call stays
                // set.
                userState.value = null
            }
        } ?: run { userState.value = null }


        return this
    }



    suspend fun file(id: String):TorrentInfo? {

        val api = client ?: return null
        try {
            val response = api.magnetStatus(sourceResolve.apiKey, id)
            val apiFiles = response.files.map { file->FileEntry(
                name = file.filename,
                size = file.size,
                link = file.link,
                mime = file.mime,
                type = file.type,
                i = file.index,
                bytes = file.bytes,
            ) }

            return TorrentInfo(
                id = response.id,
                    name = response.name,
                    hash = response.hash,
                    size = response.size,
                    status = response.status.name.lowercase(),
                    files = apiFiles
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LibassPipeline.log("DebridResolveImpl","Failed to get magnet status: ${e.message}")
            return null
        }
    }



    suspend fun generate(link: String): String? {
        return try {
            client?.unlockLink(sourceResolve.apiKey, link)?.link
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun request(link: String, type: String, season: Int, episode: Int): FileLists? {

        val api = client ?: return null
        try {

            val magnet = api.uploadMagnet(sourceResolve.apiKey, link)

            if (magnet.status != MagnetStatus.CACHED &&
                magnet.status != MagnetStatus.DOWNLOADED) {
                // checkCachedFlow polls 20 times, one second apart, and each poll also takes
                // network time, so the 20 s timeout usually ends the wait first. A timeout yields
                // null, which the check below treats the same as false.
                val isCached = withTimeoutOrNull(20000L) {
                    checkCachedFlow(20,magnet.id).first { it }
                }
                if(isCached!=true) {
                    LibassPipeline.log("DebridResolveImpl", "data not cached after waiting")
                    return null
                }
            }

           val info = api.magnetStatus(sourceResolve.apiKey, magnet.id)


            // Video files are ordered largest first, so the returned links start with the biggest
            // matching file.
            val files = info.files
                .filter { TorrentUtils.isVideoFile(it.filename) }
                .sortedWith(
                    compareByDescending<MagnetsFile> { it.bytes}
                )


           // Movies keep every video file; for other types the episode regex is matched against
           // the upper-cased file name.
           val filter = files.filter { file ->
               type=="movie" || (TorrentUtils.episodeRegex(season,episode)
                    .containsMatchIn(file.filename.uppercase()))

            }

            val list = mutableListOf<String>()
            for (it in filter) {
                if (it.link.isNotEmpty()){
                    // A failed unlock is logged and skipped, so the remaining files still produce
                    // links.
                    try { list.add(api.unlockLink(sourceResolve.apiKey,it.link).link) }catch (e:Exception){
                        LibassPipeline.log("DebridResolveImpl","Generate link error: ${e.message}")
                    }

                }
            }
            // The magnet is removed from the account unless the source asks for a single link.
            if (!sourceResolve.singleLink) {
                api.deleteMagnet(sourceResolve.apiKey, magnet.id)
            }
            // Empty strings are dropped, and the second list is always empty here.
            return FileLists(list.filter { link -> link.isNotEmpty() }, emptyList())

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LibassPipeline.log("DebridResolveImpl","Request failed: ${e.message}")
            return null
        }

    }

    /**
     * Cold flow that emits true once the magnet reports CACHED or DOWNLOADED, or false after
     * maxAttempts checks. A failed status request counts as an attempt and is ignored.
     */
    private fun checkCachedFlow(maxAttempts: Int, id:String) = flow {
        val api = client
        if (api == null) {
            emit(false)
            return@flow
        }
        for (attempt in 0 until maxAttempts) {
            // The delay comes before each check, so the first poll happens one second after the
            // upload.
            delay(1000)
            try {
                val result = api.magnetStatus(sourceResolve.apiKey, id)
                if ( result.status == MagnetStatus.CACHED ||
                    result.status == MagnetStatus.DOWNLOADED) {
                    emit(true)
                    return@flow
                }
            } catch (e: CancellationException) {
                // Let the collector's abort (e.g. from first { }) and cancellation through
                throw e
            } catch (_: Exception) {}
        }
        emit(false)
    }



}
