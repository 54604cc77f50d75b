/*
 * Holds one Play Billing subscription offer: its ProductDetails and the pricing and trial fields
 * copied from it, alongside the app's Duration, Tier and Entitlement.
 */
package com.weldevio.billing.models

import com.android.billingclient.api.ProductDetails
import com.weldevio.billing.catalog.Duration
import com.weldevio.billing.catalog.Tier
import com.weldevio.core.models.application.Entitlement

/**
 * priceAmountMicros counts millionths of the currency unit, so 4.99 is 4990000. When not given,
 * duration defaults to MONTHLY and tier to PERSONAL.
 */
data class OfferModel(
    val offerToken: String,
    val basePlanId: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val billingPeriod: String,
    val recurrenceMode: Int,
    val offerId: String? = null,
    val hasFreeTrial: Boolean = false,
    val freeTrialPeriod: String? = null,
    val tags: List<String> = emptyList(),
    val duration: Duration = Duration.MONTHLY,
    val productDetails: ProductDetails,
    val tier: Tier = Tier.PERSONAL,
    val subscription: Entitlement,
)
