package com.weldevio.resolve.offcloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * `{ "IsEnd": bool, "History": [ … ] }`.
 */
@Serializable
class OffCloudListDownloadsResponse(
    @SerialName("History")
    val history: List<OffCloudHistoryItem> = emptyList(),
    @SerialName("IsEnd")
    val isEnd: Boolean = true,
)
