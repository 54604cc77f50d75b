/*
 * Serializable wrapper whose results list holds CertificationRegion entries and is empty when the
 * key is absent.
 */
package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.weldevio.core.models.media.tmdb.CertificationRegions")
data class CertificationRegions(

    val results : List<CertificationRegion> = listOf()
)
