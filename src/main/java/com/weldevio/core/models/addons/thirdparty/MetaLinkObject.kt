/*
 * One link of a MetaObject; any absent key reads as an empty string.
 */
package com.weldevio.core.models.addons.thirdparty

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MetaLinkObject(
    val name: String = "",
    val category: String = "",
    val url: String = "",
)
