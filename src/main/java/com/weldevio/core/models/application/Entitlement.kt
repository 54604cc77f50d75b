/*
 * A purchase record of the account: product, purchase token, order, provider status and period
 * start and end are required strings, while the other fields fall back to empty, EXPIRED, false,
 * false and SUBSCRIPTION when absent. Its serial name is the Subscription one, so descriptors
 * carry that name, not Entitlement.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first six fields are required; the rest may be absent.
 */
@Keep
@Serializable
@SerialName("com.weldevio.core.models.application.Subscription")
data class Entitlement(
    val productId: String,
    val purchaseToken: String,
    val orderId: String,
    val providerStatus: String,
    val currentPeriodStart: String,
    val currentPeriodEnd: String,
    val basePlanId: String = "",
    val status: SubscriptionStatus = SubscriptionStatus.EXPIRED,
    val autoRenewing: Boolean = false,
    val acknowledged: Boolean = false,
    val purchaseType: PurchaseType = PurchaseType.SUBSCRIPTION,
)

/**
 * Decoded by constant name, for example "IN_GRACE"; an absent status reads as EXPIRED.
 */
@Keep
@Serializable
enum class SubscriptionStatus { ACTIVE, IN_GRACE, CANCELED, EXPIRED }

/**
 * An absent purchase type reads as SUBSCRIPTION.
 */
@Keep
@Serializable
enum class PurchaseType { SUBSCRIPTION, ONE_TIME }
