/*
 * Defines two constant string tags for the billing package.
 */
package com.weldevio.billing.utils

const val TagBillingViewModel = "BillingViewModels"

const val TagQueryProductDetailAsync = "TagQueryProductDetailAsync"
