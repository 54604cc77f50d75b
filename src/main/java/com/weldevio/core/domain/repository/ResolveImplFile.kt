/*
 * Returns the cloud entry's details for an id, or null without body.
 */
package com.weldevio.core.domain.repository

import com.weldevio.core.domain.model.thirdparty.TorrentInfo

internal suspend fun ResolveImpl.file(id: String): TorrentInfo? {
    val response = resolveInterface.file(id)
    return response.body()?.data
}
