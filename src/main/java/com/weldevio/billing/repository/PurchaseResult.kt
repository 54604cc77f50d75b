/*
 * Represents a purchase attempt's outcome: the completed Purchase, a user cancellation, or an
 * error code with message.
 */
package com.weldevio.billing.repository

import com.android.billingclient.api.Purchase

sealed class PurchaseResult {
    data class Success(val purchase: Purchase) : PurchaseResult()
    object Cancelled : PurchaseResult()
    data class Error(val code: Int, val message: String) : PurchaseResult()
}
