/*
 * Holds one one-time product's id, text, price and currency values, with an optional
 * billing-library ProductDetails.
 */
package com.weldevio.billing.models

import com.android.billingclient.api.ProductDetails

/**
 * Instances can be built without a ProductDetails, since that field defaults to null.
 */
data class UiOneTimeProduct(
    val productId: String,
    val title: String,
    val description: String?,
    val formattedPrice: String,
    val currencyCode: String?,
    val priceAmountMicros: Long,
    val productDetails: ProductDetails? = null
)
