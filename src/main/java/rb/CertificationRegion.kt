/*
 * Serializable region record with an ISO 3166-1 code, a ReleaseDate list and a rating; each field
 * defaults to empty, so missing JSON keys still decode.
 */
package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.weldevio.core.models.media.tmdb.CertificationRegion")
data class CertificationRegion(

    @SerialName(value = "iso_3166_1")
    val isoCode: String = "",

    @SerialName(value = "release_dates")
    val releaseDates : List<ReleaseDate> = listOf(),

    val rating : String = ""
)
