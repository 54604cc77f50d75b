/*
 * Serializable holder mapping string keys to lists of Certification; an absent field decodes to an
 * empty map.
 */
package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.weldevio.core.models.media.tmdb.Certifications")
data class CertificationList(

    val certifications: Map<String,List<Certification>> = mapOf()
)
