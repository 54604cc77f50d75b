package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of TMDB results (search, discover, lists). */
@Serializable
@SerialName(value = "com.weldevio.core.models.media.tmdb.TMDBResponse")
data class CatalogPage(
    val results: List<MediaTmdb> = listOf(),
)
