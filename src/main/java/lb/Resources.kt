package lb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lists default to empty and meta to null, so a response with only some keys still decodes.
 */
@Serializable
@SerialName(value = "com.weldevio.core.models.addons.thirdparty.Resources")
internal class Resources (
    val streams: List<Stream> = listOf(),
    val subtitles: List<Subtitle> = listOf(),
    val metas: List<MetaObject> = listOf(),
    val meta: MetaObject? = null
)

/*
    "streams"
    Array of Stream objects

    "subtitles"
    Array of Subtitle objects

    "meta"
    MetaObject for this movie or episode

    "metas"
    Array of MetaObject objects
*/
