package lb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as empty strings, a videoSize of 0 or null proxyHeaders, which cannot be
 * told apart from those values sent explicitly.
 */
@Serializable
@SerialName(value = "com.weldevio.core.models.addons.thirdparty.ResourcesBehaviorHints")
internal class ResourcesBehaviorHints (
    val filename: String = "",
    val videoSize: Long = 0L,
    val videoHash: String = "",
    val bingeGroup: String = "",
    val proxyHeaders: ProxyHeaders? = null
)

/*
    filename
    string, contains the filename for that stream

    videoSize
    number, filesize

    videoHash
    string, hash of the video file

    bingeGroup
    string, "binge group" for this stream

    proxyHeaders
    all the headers and their values to be passed into a request
*/
