/*
 * Serializable source and type strings, each defaulting to empty when its key is absent.
 */
package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.Serializable

@Serializable
class Trailer(
    val source: String = "",
    val type: String = "",
)
