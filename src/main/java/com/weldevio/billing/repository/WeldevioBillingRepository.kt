/*
 * Wraps a Play Billing client so that connecting, querying subscription products and launching
 * purchases can be driven from coroutines. A single client is built with a purchases listener that
 * turns every billing-flow outcome into a PurchaseResult pushed onto purchaseEvents, so callers
 * launch a flow and then read the outcome from that stream. connectBillingClient turns the
 * callback-based connection into a one-value flow, which the retry loop and the availability check
 * build on. querySubscriptionProduct connects first, fetches product details and maps each offer
 * into the app's SubscriptionModel and OfferModel shapes.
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
import com.weldevio.billing.catalog.Duration
import com.weldevio.billing.models.OfferModel
import com.weldevio.billing.models.SubscriptionModel
import com.weldevio.billing.models.SubscriptionModelRaw
import com.weldevio.billing.utils.parsePeriod
import com.weldevio.core.models.application.PurchaseType
import com.weldevio.core.models.application.SubscriptionStatus

import logging.Logger

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

import entitlement.Entitlement

private const val TAG = "BillingViewModels"

class WeldevioBillingRepository(private val context: Context) {

    /**
     * replay = 1 means a collector that subscribes later still receives the most recent result.
     * The extra buffer slot with DROP_OLDEST means tryEmit never fails; unread older results are
     * discarded.
     */
    private val _purchaseEvents = MutableSharedFlow<PurchaseResult>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val purchaseEvents: SharedFlow<PurchaseResult> = _purchaseEvents.asSharedFlow()

    /**
     * The listener is fixed at build time, so every purchase update from this client goes through
     * it, whichever caller started the flow.
     */
    private val client = BillingClient.newBuilder(context)
        .setListener { result, purchases ->
            Logger.log(TAG, "response code ${result.responseCode}")
            Logger.log(TAG, "purchase state ${result.responseCode}")
            Logger.log(TAG, "debug message ${result.debugMessage}")
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Only purchases already in the PURCHASED state emit Success, so pending
                    // purchases emit nothing. A null list with OK also emits nothing. Several
                    // purchases emit one event each, and only the last is replayed.
                    purchases?.forEach { purchase ->
                        Logger.log(TAG, "purchase state ${purchase.purchaseState}")
                        Logger.log(TAG, "purchase time ${purchase.purchaseTime}")
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            _purchaseEvents.tryEmit(PurchaseResult.Success(purchase))
                        }
                    }
                }

                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    _purchaseEvents.tryEmit(PurchaseResult.Cancelled)
                }

                else -> {
                    _purchaseEvents.tryEmit(
                        PurchaseResult.Error(
                            code = result.responseCode,
                            message = result.debugMessage
                        )
                    )
                }
            }
        }
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .enableAutoServiceReconnection()
        .build()

    /**
     * A cold flow that emits exactly one BillingResult and then completes. Each collection starts
     * a new connection attempt unless the client is already ready.
     */
    private fun connectBillingClient() = callbackFlow {
        // When the client is already connected, a synthetic OK is sent and the flow is closed, so
        // startConnection is skipped.
        if (client.isReady) {
            trySend(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build())
            close()
            return@callbackFlow
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Logger.log(TAG, "onBillingSetupFinished: ${result.responseCode} / ${result.debugMessage}")
                // Sending and then closing makes the flow finish after this single value, which
                // lets collect and first return.
                trySend(result)
                close()
            }

            override fun onBillingServiceDisconnected() {
                Logger.log(TAG, "onBillingServiceDisconnected")
                trySend(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("Billing service disconnected").build())
                close()
            }
        })

        // Suspends the producer until one of the callbacks calls close. The empty block means
        // nothing is released on cancellation.
        awaitClose { }
    }

    /**
     * Makes up to retryCount attempts and stops early once the client reports ready. If every
     * attempt fails it returns without throwing, so callers must check isReady themselves. With
     * the default of 3 and three failed setups, it makes three attempts and then returns.
     */
    private suspend fun ensureBillingConnectionIsReady(retryCount: Int = 3) {
        repeat(retryCount) {
            if (client.isReady) return
            connectBillingClient().collect { /* Wait until the connection attempt finishes. */ }
        }
    }

    /**
     * Performs a single attempt with no retry and returns whatever result that attempt produced,
     * for example SERVICE_DISCONNECTED.
     */
    suspend fun checkBillingAvailability(): BillingResult {
        if (client.isReady) return BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.OK).build()
        return connectBillingClient().first()
    }

    /**
     * Reports owned subscription purchases to the listener. This method does not connect first, so
     * the client is used in whatever state it is in.
     */
    fun queryPurchasesAsyncWithSubscription(
        listener: PurchasesResponseListener
    ) {
        val params =
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

        client.queryPurchasesAsync(
            params,
            listener
        )
    }

    fun queryOnetimeProduct() {}

    /**
     * Returns an empty list when the connection never becomes ready, when the query throws, or
     * when mapping throws. Otherwise it returns one model per raw entry that has matching details,
     * ordered by tier.
     */
    suspend fun querySubscriptionProduct(productRaws: List<SubscriptionModelRaw>): List<SubscriptionModel> {
        ensureBillingConnectionIsReady()
        if (!client.isReady) return emptyList()

        val productList: ArrayList<QueryProductDetailsParams.Product> = arrayListOf()

        productRaws.forEach {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it.productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

        val productDetailsResult = try {
            client.queryProductDetails(queryProductDetailsParams)
        } catch (e: Exception) {
            return emptyList()
        }
        return try {
            // associateBy keeps the last entry for a repeated productId. Raw entries that share an
            // id each produce their own model.
            val detailsById = productDetailsResult.productDetailsList
                .orEmpty()
                .associateBy { it.productId }
            // Example: raws (id a, tier 2) and (id b, tier 1) with details returned only for a
            // produce a single model for a. Raw entries without details are skipped.
            productRaws
                .sortedBy { it.tier }
                .mapNotNull { raw -> detailsById[raw.productId]?.let { raw to it } }
                .map { (raw, details) -> details.toSubscriptionModel(raw) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Offers with no pricing phases are dropped. The trial is the first zero-price phase and the
     * price comes from the last phase. Example: phases [0 micros, P1W] and [9990000, P1M] give
     * hasFreeTrial true, a P1W trial, the P1M price and MONTHLY.
     */
    private fun ProductDetails.toSubscriptionModel(raw: SubscriptionModelRaw): SubscriptionModel {
        val offers = subscriptionOfferDetails.orEmpty().mapNotNull { details ->
            val phases = details.pricingPhases.pricingPhaseList
            if (phases.isEmpty()) return@mapNotNull null
            val freePhase = phases.firstOrNull { it.priceAmountMicros == 0L }
            val regularPhase = phases.lastOrNull() ?: return@mapNotNull null

            Logger.log(TAG, "basePlanId: ${details.basePlanId}")

            OfferModel(
                offerToken = details.offerToken,
                basePlanId = details.basePlanId,
                price = regularPhase.formattedPrice,
                priceAmountMicros = regularPhase.priceAmountMicros,
                priceCurrencyCode = regularPhase.priceCurrencyCode,
                period = regularPhase.billingPeriod.parsePeriod()!!,
                recurrenceMode = regularPhase.recurrenceMode,
                offerId = details.offerId,
                hasFreeTrial = freePhase != null,
                trialPeriod = freePhase?.billingPeriod.parsePeriod(),
                offerTags = details.offerTags ?: emptyList(),
                duration = when (regularPhase.billingPeriod) {
                    "P1Y" -> Duration.YEARLY
                    else -> Duration.MONTHLY
                },
                rawProduct = this,
                tier = raw.tier,
                entitlement = Entitlement(
                    productId = raw.productId,
                    basePlanId = details.basePlanId,
                    status = SubscriptionStatus.EXPIRED,
                    purchaseType = PurchaseType.SUBSCRIPTION,
                )
            )
        }.sortedWith(
            compareByDescending<OfferModel> { it.hasFreeTrial }
                .thenBy { it.priceAmountMicros }
        )

        return SubscriptionModel(
            tier = raw.tier,
            productId = productId,
            productType = BillingClient.ProductType.SUBS,
            description = description,
            title = title,
            offers = offers
        )
    }

    /**
     * The purchase outcome arrives later through the client listener on purchaseEvents. Any
     * exception thrown while launching becomes an immediate Error event with code -2 and a fixed
     * message.
     */
    fun laucnhBillingFlow(activity: Activity, billingFlowParams: BillingFlowParams) {
        try {
            client.launchBillingFlow(activity, billingFlowParams)!!
        } catch (e: NullPointerException) {
            e.printStackTrace()
            _purchaseEvents.tryEmit(
                PurchaseResult.Error(
                    code = -2,
                    message = "Your device does not support Google Play Billing"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            _purchaseEvents.tryEmit(
                PurchaseResult.Error(
                    code = -2,
                    message = "Your device does not support Google Play Billing"
                )
            )
        }
    }
}
