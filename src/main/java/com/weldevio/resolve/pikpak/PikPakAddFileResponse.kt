/*
 * Deserializes the reply to an add-file request, holding the created task and its upload type.
 */
package com.weldevio.resolve.pikpak

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PikPakAddFileResponse(
    val task: PikPakAddFileTask = PikPakAddFileTask(),
    @SerialName("upload_type") val uploadType: String = ""
)
