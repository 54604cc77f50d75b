package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields are required.
 */
@Keep
@Serializable
@SerialName("com.weldevio.core.models.application.VerifySubscriptionRequest")
data class SubscriptionRequest(
    @SerialName("package_name") val packageName: String,
    @SerialName("product_id") val productId: String,
    @SerialName("purchase_token") val purchaseToken: String,
    val email: String,
)
