package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** TMDB's Certification answer; it holds the fields that the code in the build reads (none yet). */
@Serializable
@SerialName(value = "com.weldevio.core.models.media.tmdb.Certification")
class Certification
