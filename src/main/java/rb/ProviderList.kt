package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** TMDB's ProviderList answer; it holds the fields that the code in the build reads (none yet). */
@Serializable
@SerialName(value = "com.weldevio.core.models.media.tmdb.ProviderList")
class ProviderList
