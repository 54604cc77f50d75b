package rb

import kotlinx.serialization.Serializable

/**
 * An absent "certification" key decodes as empty.
 */
@Serializable
data class ReleaseDate(
    val certification: String = ""
)
