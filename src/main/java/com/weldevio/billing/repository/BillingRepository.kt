/*
 * Wraps a Play Billing client so callers can connect on demand, query purchases and product
 * details as suspend calls, and receive purchase outcomes as events. The client's listener feeds
 * onPurchasesUpdated, which turns each update into a Success, Cancelled or Error result on a
 * shared flow that callers collect. Each suspend query first calls ensureConnection, which retries
 * connectBillingClient, and returns an empty list or null if the client is still not ready.
 * launchBillingFlow only starts a purchase, and its outcome reaches callers through purchaseEvents
 * rather than as a return value.
 */
package com.weldevio.billing.repository

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import com.weldevio.core.utils.DebugLog

class BillingRepository(private val context: Context) {

    /**
     * Built once per repository instance. The listener routes every purchase update to
     * onPurchasesUpdated, pending purchases are enabled for one-time products, and the client
     * reconnects to the service on its own.
     */
    internal val billingClient: BillingClient =
        BillingClient.newBuilder(context).setListener { billingResult, purchases ->
                onPurchasesUpdated(billingResult, purchases)
            }
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            ).enableAutoServiceReconnection().build()


    /**
     * A replay of 1 lets a collector that subscribes after a purchase still receive the latest
     * result. With DROP_OLDEST, tryEmit never fails, so an unreceived older event is discarded
     * instead of blocking the billing callback.
     */
    private val _purchaseEvents =
        MutableSharedFlow<PurchaseResult>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val purchaseEvents: SharedFlow<PurchaseResult> = _purchaseEvents.asSharedFlow()


    private fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: List<Purchase>?
    ) {
        DebugLog.log("BillingViewModels", "response code ${billingResult.responseCode}")
        DebugLog.log("BillingViewModels", "purchase state ${billingResult.responseCode}")
        DebugLog.log("BillingViewModels", "debug message ${billingResult.debugMessage}")

        // Maps the response code to one event kind. For OK, each purchase in the PURCHASED state
        // emits its own Success, so a list holding one PENDING and one PURCHASED purchase yields
        // one event, and a null or empty list yields none.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {

                purchases?.forEach { purchase ->
                    DebugLog.log("BillingViewModels", "purchase state ${purchase.purchaseState}")
                    DebugLog.log("BillingViewModels", "purchase time ${purchase.purchaseTime}")
                    // The purchase token is a credential and is not written to the log
                    DebugLog.log("BillingViewModels", "purchase token <redacted>")
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        _purchaseEvents.tryEmit(PurchaseResult.Success(purchase))
                    }
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                _purchaseEvents.tryEmit(PurchaseResult.Cancelled)
            }

            else -> {
                // Any other code, such as ITEM_ALREADY_OWNED or SERVICE_DISCONNECTED, becomes an
                // Error carrying the code and the debug message.
                _purchaseEvents.tryEmit(
                    PurchaseResult.Error(
                        billingResult.responseCode, billingResult.debugMessage
                    )
                )
            }
        }
    }

    /**
     * Produces one BillingResult and then completes. That result is a built OK when the client is
     * already ready, or else whichever of the two listener callbacks fires first.
     */
    private fun connectBillingClient(): Flow<BillingResult> = callbackFlow {
        // Return early if already connected
        if (billingClient.isReady) {
            // BillingResult.newBuilder is deprecated, so the warning is suppressed at each place a
            // result is built by hand.
            @Suppress("DEPRECATION") val result =  BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build()
            trySend(
                result
            )
            close()
            return@callbackFlow
        }

        // The listener callbacks cannot suspend, so they hand the result over with trySend and end
        // the flow with close.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                DebugLog.log(
                    "BillingViewModels",
                    "onBillingSetupFinished: ${billingResult.responseCode} / ${billingResult.debugMessage}"
                )
                trySend(billingResult)
                close()
            }

            override fun onBillingServiceDisconnected() {
                DebugLog.log("BillingViewModels", "onBillingServiceDisconnected")
                @Suppress("DEPRECATION") val result =  BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("Billing service disconnected").build()
                trySend(result)
                close()
            }
        })


        // callbackFlow needs this suspension, because without it the block would return before the
        // listener answers.
        awaitClose()
    }

    /**
     * Checks Google Play billing availability and connects if necessary.
     *
     * @return BillingResult containing the connection status or initialization result.
     */
    suspend fun checkBillingAvailability(): BillingResult {
        if (billingClient.isReady) {
            @Suppress("DEPRECATION") return  BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build()

        }

        // first() takes the single result, so setup failure codes are returned to the caller
        // rather than thrown.
        return connectBillingClient().first()
    }

    fun endConnection() {
        billingClient.endConnection()
    }


    /**
     * Each attempt waits for one connection result, and the loop returns as soon as the client
     * reports ready. With the default of 3, a client that keeps failing gets three attempts and
     * the method then returns without error, so callers must check isReady themselves.
     */
    suspend fun ensureConnection(retryCount: Int = 3) {
        repeat(retryCount) {
            if (billingClient.isReady) return
            connectBillingClient().collect { }
        }
    }


    /**
     * The outcome of the purchase is delivered later through onPurchasesUpdated and
     * purchaseEvents.
     */
    fun launchBillingFlow(activity: Activity, billingFlowParams: BillingFlowParams) {
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }


    suspend fun queryActiveSubscriptions(): List<Purchase> {
        ensureConnection()

        // This point is reached once the retries are used up, so an unreachable store looks the
        // same to the caller as having no subscriptions.
        if (!billingClient.isReady) return emptyList()
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val result = billingClient.queryPurchasesAsync(params)
        // Only PURCHASED purchases are kept, so pending ones are left out.
        return result.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Same steps as queryActiveSubscriptions, but for the INAPP product type.
     */
    suspend fun queryLifetimePurchases(): List<Purchase> {
        ensureConnection()

        if (!billingClient.isReady) return emptyList()
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val result = billingClient.queryPurchasesAsync(params)
        return result.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }



    /**
     * Looks up details for one product. It returns null when the client is not ready, when the
     * response is not OK, when the list is empty, or when the query throws.
     */
    suspend fun queryProductDetails(
        productId: String, productType: String
    ): ProductDetails? {
        ensureConnection()

        if (!billingClient.isReady) return null


        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                .setProductType(productType).build()
        )
        productList.toString()
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        try {
            val productDetailsResult =

                billingClient.queryProductDetails(queryProductDetailsParams)
            productDetailsResult.productDetailsList.toString()
            productDetailsResult.billingResult.responseCode

            if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                return productDetailsResult.productDetailsList?.firstOrNull()
            }
            return null
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates, while any
            // other exception becomes null.
            if (e is CancellationException) throw e
            e.message
            return null
        }

    }

    /**
     * Callback counterpart for subscriptions. Unlike the suspend queries, it does not call
     * ensureConnection and does not filter by state, so the listener receives every purchase the
     * client returns.
     */
    fun queryPurchasesAsync(listener: PurchasesResponseListener) {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(params, listener)
    }


}
