/*
 * Resolves a link into playable URLs. It submits the link to the cloud and, if the entry is not
 * yet cached or downloaded, waits up to 20 seconds for it. It then lists the entry's video files
 * sorted by name, keeping all of them for a movie or only those matching the season and episode
 * otherwise, and generates a direct link for each. The entry is deleted afterwards unless the
 * source keeps torrents. A failed step or a thrown exception yields null.
 */
package com.weldevio.core.domain.repository

import com.weldevio.core.domain.model.thirdparty.FileLists
import com.weldevio.core.domain.model.thirdparty.GenerateResult
import com.weldevio.core.domain.model.thirdparty.MagnetStatus
import com.weldevio.core.domain.model.thirdparty.ResolveRequest
import com.weldevio.core.domain.model.thirdparty.TorrentInfo
import com.weldevio.core.domain.utils.TorrentUtils
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

internal suspend fun ResolveImpl.request(
    link: String,
    type: String,
    season: Int,
    episode: Int
): FileLists? {
    return try {
        val responses = resolveInterface.request(ResolveRequest(link))
        log("Resolver ${source.name}","can't get data ${responses.body()}")
        if (!responses.isSuccessful) {
            log("Resolver ${source.name}","can't get data ${responses.body()}")
            return null
        }
        val data = responses.body()?.data ?: TorrentInfo()
        val cached = data.status == MagnetStatus.MagnetStatusCached.value ||
                data.status == MagnetStatus.MagnetStatusDownloaded.value
        val isCached = if (!cached) {
            // If the 20-second timeout fires first, the result is false. If the 20 polls finish
            // having emitted only false, first throws, and the catch returns null.
            withTimeoutOrNull(20_000) {
                checkCachedFlow(data.hash, 20).first { it }
            } ?: false
        } else {
            true
        }

        if (!isCached) {
            log("Resolver ${source.name}","data not cached")
            return null
        }

        val response = resolveInterface.file(data.id)
        if (!response.isSuccessful || response.body()?.data == null) {
            log("Resolver ${source.name}","can't get file from cloud")
            return null
        }

        val fileEntries = response.body()?.data?.files ?: emptyList()
        val videoFiles = fileEntries
            .filter { f -> TorrentUtils.isVideoFile(f.name) }
            .sortedWith(compareBy { it.name })

        val filteredFiles = videoFiles.filter { file ->
            if (type == "movie") true
            else TorrentUtils.episodeRegex(season, episode).containsMatchIn(file.name.uppercase())
        }

        // Links are generated one file at a time, in name order. A missing generated link becomes
        // an empty string and is dropped below. Subtitles stay empty.
        val links = filteredFiles.fold(FileLists(emptyList(), emptyList())) { acc, file ->
            val genResponse = resolveInterface.generate(GenerateResult(file.link))
            val link = genResponse.body()?.data?.link ?: ""
            acc.apply { this.links = this.links + link }
        }.let {
            FileLists(
                links = it.links.filter { url -> url != "" },
                subtitles = it.subtitles
            )
        }

        if (!source.keepTorrent) {
            delete(data.id)
        }

        links
    } catch (e: Exception) {
        null
    }
}
