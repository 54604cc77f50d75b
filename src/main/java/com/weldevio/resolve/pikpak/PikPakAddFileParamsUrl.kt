/*
 * Wraps a single link so that it serializes as an object with one url key.
 */
package com.weldevio.resolve.pikpak

import kotlinx.serialization.Serializable

@Serializable
class PikPakAddFileParamsUrl(
    val url: String,
)
