/*
 * Models billing state as one of four cases, so a when expression over it can cover every case
 * without an else branch.
 */
package com.weldevio.billing.models

import com.android.billingclient.api.Purchase

sealed interface BillingUiState {
    data object Loading : BillingUiState

    /**
     * Product lists default to empty, and the lifetime product and both active purchases default
     * to null.
     */
    data class Success(
        val products: List<SubscriptionModel> = emptyList(),
        val oldProducts: List<SubscriptionModel> = emptyList(),
        @Deprecated("Các model này đang trong quá trình xoá")
        val plans: List<BasePlanUiModel> = emptyList(),
        val lifetime: UiOneTimeProduct? = null,
        val activeSubscription: Purchase? = null,
        val activeLifetimePurchase: Purchase? = null
    ) : BillingUiState

    data class Error(val message: String) : BillingUiState

    /**
     * debugMessage defaults to empty, so this case can be created without a reason.
     */
    data class BillingUnavailable(val debugMessage: String = "") : BillingUiState
}
