/*
 * Decodes one page of stream results, reading the page numbers from the JSON keys current_page and
 * total_page.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import com.weldevio.core.models.streams.BaseStream
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields default to page 1 of 1 with no results.
 */
@Serializable
@Keep
data class Stream(
    @SerialName("current_page")
    val page: Int = 1,
    @SerialName("total_page")
    val totalPage: Int = 1,
    val results: List<BaseStream> = emptyList()
)
