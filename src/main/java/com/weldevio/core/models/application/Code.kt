/*
 * Serializable record of an id, a key, start and end dates kept as strings, and a Plan; the
 * defaults let any field be absent when decoding.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Code(
    val id: Int = -1,
    val key: String = "",
    @SerialName("start_date")
    val startDate: String = "Jan-01-2025",
    @SerialName("end_date")
    val endDate: String = "Jan-01-2025",
    val plan: Plan = Plan()
)
