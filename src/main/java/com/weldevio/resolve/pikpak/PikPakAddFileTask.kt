/*
 * Holds the id, file id, name and phase of the task created when a file is added.
 */
package com.weldevio.resolve.pikpak

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so JSON missing these keys still decodes.
 */
@Serializable
data class PikPakAddFileTask(
    val id: String = "",
    @SerialName("file_id") val fileId: String = "",
    val name: String = "",
    val phase: String = ""
)
