package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A movie (title) or show (name) of a TMDB result page. */
@Serializable
@SerialName(value = "com.weldevio.core.models.media.tmdb.MediaTmdb")
data class MediaTmdb(
    val id: Long,
    val title: String = "",
    val name: String = "",
)
