/*
 * Serializable request body whose link is nested as an object under url, while uploadType and
 * folderType are written under snake_case keys.
 */
package com.weldevio.resolve.pikpak

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PikPakAddFileBody(
    val kind: String,
    val url: PikPakAddFileParamsUrl,
    val name: String,
    @SerialName("upload_type")
    val uploadType: String,
    @SerialName("folder_type")
    val folderType: String,
)
