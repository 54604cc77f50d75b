/*
 * Holds a partly loaded subscription product: tier and id are required, while type, texts and
 * offers default to null.
 */
package com.weldevio.billing.models

import com.android.billingclient.api.BillingClient
import com.weldevio.billing.catalog.Tier

data class SubscriptionModelRaw(
    val tier: Tier,
    val productId: String,
    val productType: BillingClient.ProductType? = null,
    val productDescription: String? = null,
    val productTitle: String? = null,
    val offers: List<OfferModel>? = null,
)
