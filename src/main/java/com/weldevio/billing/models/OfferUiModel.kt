/*
 * Display-oriented offer data: price text and micros, billing period and trial info.
 * ProductDetails is optional and null by default.
 */
package com.weldevio.billing.models

import com.android.billingclient.api.ProductDetails

data class OfferUiModel(
    val offerId: String? = null,
    val basePlanId: String,
    val offerToken: String,
    val formattedPrice: String,
    val priceMicros: Long,
    val billingPeriod: String,
    val hasFreeTrial: Boolean = false,
    val trialDuration: String? = null,
    val productDetails: ProductDetails? = null
)
