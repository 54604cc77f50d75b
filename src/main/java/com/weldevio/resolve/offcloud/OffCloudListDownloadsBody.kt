/*
 * Serializable request body with one page number, which is zero when the caller leaves it out.
 */
package com.weldevio.resolve.offcloud

import kotlinx.serialization.Serializable

@Serializable
class OffCloudListDownloadsBody(
    val page: Int = 0,
)
