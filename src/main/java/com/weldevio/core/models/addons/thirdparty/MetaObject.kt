package com.weldevio.core.models.addons.thirdparty

import androidx.annotation.Keep
import com.weldevio.core.models.media.theMovieDatabase.WatchProviders
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import rb.CertificationRegion

/**
 * Every key is optional. trailerStreams, casts and seasons are kept as raw JsonElement entries.
 */
@Keep
@Serializable
data class MetaObject(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val genres: List<String> = emptyList(),
    val poster: String = "",
    val posterShape: String = "poster",
    val background: String = "",
    val logo: String = "",
    val description: String = "",
    val releaseInfo: String = "",
    val runtime: String = "",
    val links: List<MetaLinkObject> = emptyList(),
    val videos: List<VideoObject> = emptyList(),
    val imdbRating: String = "5.0",
    val trailers: List<Trailer> = emptyList(),
    val trailerStreams: List<JsonElement> = emptyList(),
    val certification: String = "",
    val progress: Double = 0.0,
    @SerialName("s") val season: Int = 0,
    @SerialName("e") val episode: Int = 0,
    val ids: MetaId = MetaId(),
    val idEps: MetaId = MetaId(),
    val lastUpdate: Long = System.currentTimeMillis(),
    val recommendations: List<MetaObject> = emptyList(),
    val cert: CertificationRegion = CertificationRegion(),
    val casts: List<JsonElement> = emptyList(),
    val seasons: List<JsonElement> = emptyList(),
    val watchProvider: WatchProviders = WatchProviders(),
    val categoryId: String = "",
    val epg: String = "",
    val containerExtension: String = "mkv",
    val directSource: String = "",
    val tvArchive: Int = 0,
    val tvArchiveDuration: Int = 0,
)
