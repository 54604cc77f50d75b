/*
 * Body for restoring purchases: the app's package name and its purchase tokens, under snake_case
 * keys.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RestorePurchaseRequest(
    @SerialName("package_name") val packageName: String,
    @SerialName("purchase_tokens") val purchaseTokens: List<String>,
)
