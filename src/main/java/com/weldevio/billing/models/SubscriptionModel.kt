/*
 * Holds a subscription product with its tier, product details and offers, all required and
 * non-null.
 */
package com.weldevio.billing.models

import com.weldevio.billing.catalog.Tier

data class SubscriptionModel(
    val tier: Tier,
    val productId: String,
    val productType: String,
    val productDescription: String,
    val productTitle: String,
    val offers: List<OfferModel>,
)
