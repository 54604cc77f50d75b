/*
 * Serializable country record with an ISO 3166-1 code and English and native names; no field has a
 * default, so decoding requires every key.
 */
package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.weldevio.core.models.media.tmdb.Countries")
data class Countries(

    @SerialName(value = "iso_3166_1")
    val isoCode : String,

    @SerialName(value = "english_name")
    val englishName : String,

    @SerialName(value = "native_name")
    val nativeName: String,
)
