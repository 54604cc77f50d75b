/*
 * Runs subscription purchases for a screen, linking Google Play Billing (through
 * BillingRepository) with the app's account backend (through AccountManagerInterface).
 * refreshPurchases loads billing availability, the monthly and yearly products and existing
 * purchases into uiState, and sets trial. getSubscription fetches the server entitlement into
 * subs. offerFlow reads subs to choose between a new purchase and a plan replacement, keeps the
 * caller's callback and launches the Play flow. The result arrives later on purchaseEvents,
 * collected from init: the handler stores or clears the purchase token in AccountCipher
 * preferences, registers the purchase with the backend and reports through the kept callback and
 * the loading and success flows. restore and sendRestorePurchase collect local purchase tokens and
 * send them to the backend.
 */
package com.weldevio.billing.viewmodels

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.weldevio.billing.models.BillingUiState
import com.weldevio.billing.models.OfferUiModel
import com.weldevio.billing.models.ResponseCode
import com.weldevio.billing.repository.BillingRepository
import com.weldevio.billing.repository.PurchaseResult
import com.weldevio.billing.utils.BillingMapper
import com.weldevio.billing.utils.getCurrentActiveSubscription
import com.weldevio.core.data.services.addons.AccountManagerInterface
import com.weldevio.core.models.application.BaseResponseApplication
import com.weldevio.core.utils.Logger
import com.weldevio.nativelib.base.NativeLib
import com.weldevio.player.R
import network.ApiHttpError
import network.ApiNetworkError
import network.ApiSslError
import network.ApiSuccess
import network.ApiTimeoutError
import network.ApiUnknownError
import network.ApiUnknownHostError
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import storage.AccountCipher
import subscription.ActiveSubscription
import subscription.RestoreRequest
import subscription.SubscriptionRequest

/**
 * The context is used only to open AccountCipher preferences, where the purchase token is written
 * under the key "token".
 */
class BillingViewModels(
    @SuppressLint("StaticFieldLeak")
    private val context: Context,
    private val billingRepository: BillingRepository,
    private val accountManager: AccountManagerInterface
) : ViewModel() {

    // =====================================================================
    // INTERNAL STATE FLOWS (MutableStateFlow)
    // =====================================================================

    private var _trial = MutableStateFlow(false)
    /**
     * Set only at the end of refreshPurchases, from the monthly product alone; the yearly product
     * is never checked for a trial.
     */
    val trial = _trial.asStateFlow()

    /**
     * Holds the callback from the most recent offerFlow call that got past its early returns. The
     * purchase observer invokes it for every later event. While it is null, events still update
     * the flows but notify no one.
     */
    private val _callback = MutableStateFlow<((Boolean, Int) -> Unit)?>(null)

    private val _uiState = MutableStateFlow<BillingUiState>(BillingUiState.Loading)
    /**
     * Starts as Loading and is set back to Loading at the start of each refreshPurchases run.
     */
    val uiState: StateFlow<BillingUiState> = _uiState.asStateFlow()

    private val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isSuccessBillingFlow = MutableStateFlow<Boolean?>(false)
    /**
     * Reset to false just before each billing flow launches, and set to true only when a
     * successful purchase has been registered with the backend.
     */
    val isSuccessBillingFlow: StateFlow<Boolean?> = _isSuccessBillingFlow.asStateFlow()

    private val _subs = MutableStateFlow<ActiveSubscription?>(null)
    /**
     * Null until getSubscription has run, or when the entitlement has no current subscription.
     * offerFlow reads it to block a repeat purchase and to build replacement parameters.
     */
    val subs = _subs.asStateFlow()


    init {
        // Collection starts here so that no purchase result emitted after the ViewModel is created
        // is missed. It runs in viewModelScope and is cancelled when the ViewModel is cleared.
        observerPurchaseEvents() // Start listening to Google Play purchase updates immediately upon creation
    }

    // Helper to check trial eligibility
    private fun isTrialEligible(productDetails: ProductDetails): Boolean {
        // A product with no subscription offers cannot have a trial.
        val offers = productDetails.subscriptionOfferDetails ?: return false
        // True if any pricing phase of any offer costs zero. For example, offers whose phases are
        // [0, 4990000] micros give true, while [4990000] alone gives false.
        return offers.any { offer ->
            offer.pricingPhases.pricingPhaseList.any { phase ->
                phase.priceAmountMicros == 0L
            }
        }
    }

    // Listen for events from the billing system (Success, Cancel, Error)
    private fun observerPurchaseEvents() {
        viewModelScope.launch {
            billingRepository.purchaseEvents
                .collect(object : FlowCollector<PurchaseResult> {
                    // The handler runs once for each purchase event, in order, on the collecting
                    // coroutine.
                    override suspend fun emit(value: com.weldevio.billing.repository.PurchaseResult) {
                        // This when has only an else branch, so the stored token is cleared on
                        // every event. A Success event writes a new token a few lines further
                        // down.
                        when (value) {
                            // Clear any previously stored token before handling the event
                            else -> {
                                val prefs = AccountCipher.prefs(context)
                                val editor = prefs.edit()
                                editor.putString("token", null)
                                editor.apply()
                            }
                        }
                        when (value) {
                            PurchaseResult.Cancelled -> {
                                _isLoading.value = false
                                _isSuccessBillingFlow.value = false
                                // R.string resource IDs are passed as the Int argument, so the
                                // caller resolves the message text.
                                _callback.value?.invoke(
                                    false,
                                    R.string.you_canceled_the_purchase
                                )
                            }

                            is PurchaseResult.Error -> {
                                _isLoading.value = false
                                _isSuccessBillingFlow.value = false
                                // The billing response code is turned into a message resource
                                // through ResponseCode.fromCode.
                                _callback.value?.invoke(
                                    false,
                                    ResponseCode.fromCode(
                                        value.code
                                    ).messageRes
                                )
                            }

                            is PurchaseResult.Success -> {
                                val purchase = value.purchase
                                // This is the account ID set in offerFlow, which is the encoded
                                // email. It is passed to the backend still encoded. A purchase
                                // without account identifiers gets an empty string and falls into
                                // the failure branch.
                                val email = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                                val packageName: String = purchase.packageName
                                // Only the first product of the purchase is reported. A purchase
                                // with no products leaves sku empty.
                                val sku: String = purchase.products.firstOrNull() ?: ""
                                val purchaseToken: String = purchase.purchaseToken
                                if (email.isNotEmpty() && sku.isNotEmpty() && purchaseToken.isNotEmpty()) {
                                    val request = SubscriptionRequest(
                                        packageName,
                                        sku,
                                        purchaseToken,
                                        email
                                    )
                                    // The token is saved before the backend call. If subscription
                                    // throws, the failure callback runs, but the token saved here
                                    // stays in preferences.
                                    try {
                                        // Save the successful purchase token
                                        val prefs = AccountCipher.prefs(context)
                                        val editor = prefs.edit()
                                        editor.putString("token", purchaseToken)
                                        editor.apply()
                                        // Any exception thrown here ends the event with the
                                        // "contact" failure message, and the success state is
                                        // never set.
                                        accountManager.subscription(request)
                                    }catch (e : Exception){
                                        _isLoading.value = false
                                        _isSuccessBillingFlow.value = false
                                        _callback.value?.invoke(
                                            false,
                                            R.string.purchase_failed_please_contact
                                        )
                                        return
                                    }

                                    // The success flows and callback are set only after the
                                    // backend call returns without throwing. An exception thrown
                                    // by the caller's callback is caught here and reported as a
                                    // failure.
                                    try {
                                        _isLoading.value = false
                                        _isSuccessBillingFlow.value = true
                                        _callback.value?.invoke(true, R.string.success_purchase)
                                    }catch (e : Exception){
                                        _isLoading.value = false
                                        _isSuccessBillingFlow.value = false
                                        _callback.value?.invoke(
                                            false,
                                            R.string.purchase_failed_please_contact
                                        )
                                        return
                                    }

                                } else {
                                    // The purchase is missing the account ID, product or token, so
                                    // it is not registered with the backend and is reported as
                                    // failed.
                                    _isLoading.value = false
                                    _isSuccessBillingFlow.value = false
                                    _callback.value?.invoke(
                                        false,
                                        R.string.purchase_failed_please_contact
                                    )
                                }
                            }
                        }

                        return
                    }

                })
        }
    }

    // =====================================================================
    // PUBLIC METHODS / ACTIONS
    // =====================================================================

    /**
     * Triggers a fresh retrieval of product information and user purchases.
     */
    fun connect() {
        // Re-queries Play availability, products and purchases; the server entitlement is not
        // fetched.
        refreshPurchases()
    }

    fun getSubscription() {
        // Fire-and-forget in viewModelScope. Callers that must wait for subs to be filled before
        // continuing should use getSubscriptionWithSuspend instead.
        viewModelScope.launch {
            // 1. Fetch raw data from the AccountManager
            val apiData = try {
                // Any throwable is mapped to a result type below, so a network failure never
                // escapes the coroutine.
                val response = accountManager.entitlement()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ApiSuccess(body)
                } else {
                    // Reading the error body can itself fail; that failure gives a null body
                    // rather than an exception.
                    val errorBody = try {
                        response.errorBody()?.string()
                    } catch (e: Exception) {
                        null
                    }
                    ApiHttpError(response.code(), response.message(), errorBody)
                }
            } catch (e: Throwable) {
                // The order matters, because UnknownHostException, SocketTimeoutException and
                // SSLException are all subclasses of IOException. Putting IOException first would
                // hide the more specific types.
                when (e) {
                    is UnknownHostException -> ApiUnknownHostError(e)
                    is SocketTimeoutException -> ApiTimeoutError(e)
                    is SSLException -> ApiSslError(e)
                    is IOException -> ApiNetworkError(e)
                    else -> ApiUnknownError(e)
                }
            }


            // The server wraps its payload in BaseResponseApplication. The inner data is cast to a
            // list of ActiveSubscription, and a null payload or null inner data becomes an empty
            // list.
            val premiumString = apiData.data.toString()
            val msgError = apiData.error.toString()

            // 2. Pass the list of ActiveSubscription objects
            val typedSubscriptions = (apiData.data as BaseResponseApplication<*>?)?.data as List<ActiveSubscription>? ?: emptyList()


            // getCurrentActiveSubscription picks the current entry from the list. The result may
            // be null, which clears subs.
            val currentSub = getCurrentActiveSubscription(typedSubscriptions)

            _subs.value = currentSub
        }
    }
    /**
     * Same logic as getSubscription, but it runs in the caller's coroutine, so subs has been
     * updated by the time it returns.
     */
    suspend fun getSubscriptionWithSuspend() {
            // 1. Fetch raw data from the AccountManager
            val apiData = try {
                val response = accountManager.entitlement()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ApiSuccess(body)
                } else {
                    val errorBody = try {
                        response.errorBody()?.string()
                    } catch (e: Exception) {
                        null
                    }
                    ApiHttpError(response.code(), response.message(), errorBody)
                }
            } catch (e: Throwable) {
                when (e) {
                    is UnknownHostException -> ApiUnknownHostError(e)
                    is SocketTimeoutException -> ApiTimeoutError(e)
                    is SSLException -> ApiSslError(e)
                    is IOException -> ApiNetworkError(e)
                    else -> ApiUnknownError(e)
                }
            }


            val premiumString = apiData.data.toString()
            val msgError = apiData.error.toString()

            // 2. Pass the list of ActiveSubscription objects
            val typedSubscriptions = (apiData.data as BaseResponseApplication<*>?)?.data as List<ActiveSubscription>? ?: emptyList()


            val currentSub = getCurrentActiveSubscription(typedSubscriptions)

            _subs.value = currentSub
    }

    /**
     * Starts the Google Play purchase flow for a specific offer.
     */
    fun offerFlow(
        email: String? = null,
        offer: OfferUiModel,
        activity: Activity,
        callback: (Boolean, Int) -> Unit,
    ) {
        // A null email returns without calling the callback, so the caller gets no feedback.
        if (email == null) return
        val currentSub = _subs.value
        Logger.d("BillingViewModels", "email: $email")
        Logger.d("BillingViewModels", "offer: $offer")
        Logger.d("BillingViewModels", "currentSub: $currentSub")
        //Check the same product
        if (currentSub != null && currentSub.productId == offer.productDetails?.productId) {
            callback(false, R.string.you_already_have_an_active_subscription)
            return
        }
        // A missing productDetails returns silently, before the callback is stored.
        val productDetails = offer.productDetails ?: return
        // Stored before the launch so that the purchase observer can report the outcome of this
        // flow.
        _callback.value = callback

        // Build the primary product details parameters ---
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offer.offerToken)

        // Build the main Billing Flow Params ---
        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(NativeLib.encode(email, "com.weldevio.player")) // This is the encoded email

        // Add Upgrade/Downgrade parameters if an old subscription exists
         Logger.d("BillingViewModels", "current sub: $currentSub")
        // When a current subscription exists, the purchase is sent as a replacement of it;
        // otherwise it is a plain new purchase.
        currentSub?.let { oldSub ->
            // Replacement mode
            val isSourcePlanMonthly = offer.basePlanId.contains("yearly")
            val isDestPlanYear = oldSub.productId.contains("yearly")
            val replacementMode = if (isSourcePlanMonthly && !isDestPlanYear) {
                4
            } else {
                5
            }
             Logger.d("BillingViewModels", "replacementMode: $replacementMode")

            // The old product ID goes on the product parameters and the old purchase token on the
            // update parameters, so both values come from the same oldSub.
            val replacementParams =
                BillingFlowParams.ProductDetailsParams.SubscriptionProductReplacementParams
                    .newBuilder()
                    .setOldProductId(oldSub.productId) // Requires the ID of the active subscription being replaced
                    .setReplacementMode(replacementMode)
                    .build()

            // Set the replacement params on the PDP builder
            productDetailsParams.setSubscriptionProductReplacementParams(replacementParams)

            // --- Build the SubscriptionUpdateParams on the main builder ---
            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldSub.purchaseToken) // Requires the purchase token of the old sub
                .build()

            billingFlowParamsBuilder.setSubscriptionUpdateParams(updateParams)
        }

        // --- Add the single PDP to the main builder ---
        billingFlowParamsBuilder.setProductDetailsParamsList(
            listOf(productDetailsParams.build())
        )
        // Exactly one product parameter set is sent per flow.
        val billingFlowParams = billingFlowParamsBuilder.build()
        Logger.d("BillingViewModels", "start offerFlow: $billingFlowParams")
        // Cleared before the launch so that an observer sees true only for this flow's success.
        _isSuccessBillingFlow.value = false
        // Returns right after launching. The result arrives later through purchaseEvents.
        billingRepository.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Refreshes all Google Play data and updates the [_uiState] flow.
     */
    fun refreshPurchases() {
        viewModelScope.launch {
            _uiState.value = BillingUiState.Loading

            val billingAvailability = billingRepository.checkBillingAvailability()
            Logger.d("BillingViewModels", "checkBillingAvailability: code=${billingAvailability.responseCode}, msg=${billingAvailability.debugMessage}")
            // If billing is unavailable, the run stops here, without querying products and without
            // updating trial.
            if (billingAvailability.responseCode != BillingClient.BillingResponseCode.OK) {
                Logger.w("BillingViewModels", "Billing unavailable: ${billingAvailability.responseCode} / ${billingAvailability.debugMessage}")
                _uiState.value = BillingUiState.BillingUnavailable(billingAvailability.debugMessage)
                return@launch
            }

            // Fetch monthly and yearly product details ---
            val productId_monthly = "weldevio_home_monthly"
            // Both product IDs are queried as subscriptions; a failed or missing product comes
            // back as null and is dropped by listOfNotNull.
            val productType = BillingClient.ProductType.SUBS

            val monthlyProduct = billingRepository.queryProductDetails(productId_monthly, productType)
            
            val productId_yearly = "weldevio_home_yearly"
            val yearlyProduct = billingRepository.queryProductDetails(productId_yearly, productType)
            Logger.d("BillingViewModels","yearly product ${yearlyProduct?.productId}")

            // Flatten and process lists
            val productDetailsList = listOfNotNull(monthlyProduct, yearlyProduct)

            // 1. Separate List for Subscriptions
            val subscriptions = productDetailsList.filter {
                it.productType == BillingClient.ProductType.SUBS
            }
            // 2. Separate List for One-Time Products (InApp)
            val inAppProducts = productDetailsList.filter {
                it.productType == BillingClient.ProductType.INAPP
            }

            // Map data
            val plans = BillingMapper.mapProductDetailsToUiPlans(subscriptions)
            // Only the first in-app product that maps successfully is used.
            val oneTime = inAppProducts.firstNotNullOfOrNull { BillingMapper.mapProductDetailsToOneTimeProduct(it) }

            val activePurchases = billingRepository.queryActiveSubscriptions()
            val lifetimePurchases = billingRepository.queryLifetimePurchases()

            // Check if we found anything
            if (plans.isEmpty() && oneTime == null && activePurchases.isEmpty() && lifetimePurchases.isEmpty()) {
                _uiState.value = BillingUiState.Error("No valid products found")
            } else {
                _uiState.value = BillingUiState.Success(
                    plans,
                    oneTime,
                    activePurchases.firstOrNull(),
                    lifetimePurchases.firstOrNull()
                )
            }
            // Runs whether the outcome is Success or Error; a null monthly product gives false.
            _trial.value = monthlyProduct?.let { isTrialEligible(it) } ?: false
        }
    }

    /**
     * Collects the purchase tokens of the user's purchases; an account mismatch yields an empty list.
     */
    fun restore(email: String? = null, callback: (tokens: List<String>?) -> Unit) {
        // Filled inside the asynchronous callback, so the callback may run after restore has
        // returned.
        val tokens = ArrayList<String>()
        billingRepository.queryPurchasesAsync { billingResult, purchaseList ->
            Logger.d("TagQueryProductDetailAsync", "queryPurchasesAsync: ${billingResult.responseCode}")
            Logger.d("TagQueryProductDetailAsync", "queryPurchasesAsync: ${purchaseList.size}")

            // Any response code other than OK gives an empty list. In the code shown, the callback
            // is never passed null.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    for (purchase in purchaseList) {
                        val obfuscatedAccountId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                        // Purchases with no account ID are accepted. The first purchase whose
                        // decoded ID differs from email makes the whole restore return an empty
                        // list, discarding any tokens collected so far.
                        if (obfuscatedAccountId.isNotEmpty() && NativeLib.decode(obfuscatedAccountId, "com.weldevio.player") != email) {
                            Logger.d("TagQueryProductDetailAsync", "Email not match $obfuscatedAccountId - $email")
                            callback(emptyList())
                            return@queryPurchasesAsync
                        }
                        Logger.d("TagQueryProductDetailAsync", purchase.purchaseToken)
                        tokens.add(purchase.purchaseToken)
                        Logger.d("TagQueryProductDetailAsync", tokens.size.toString())
                    }
                    // Reached only when every purchase passed the account check. An OK result with
                    // no purchases gives an empty list.
                    callback(tokens)
                }

                else -> callback(emptyList())
            }
        }
    }

    // Call API verify
    suspend fun sendRestorePurchase(purchaseToken: List<String>, pkg: String): String {
        // Makes the network call
        val apiResult = try {
            val response = accountManager.restore(RestoreRequest(pkg,purchaseToken))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ApiSuccess(body)
            } else {
                val errorBody = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                ApiHttpError(response.code(), response.message(), errorBody)
            }
        } catch (e: Throwable) {
            when (e) {
                is UnknownHostException -> ApiUnknownHostError(e)
                is SocketTimeoutException -> ApiTimeoutError(e)
                is SSLException -> ApiSslError(e)
                is IOException -> ApiNetworkError(e)
                else -> ApiUnknownError(e)
            }
        }
        // Returns the inner data of the response as a String when there is one; otherwise it
        // returns the fixed message "No premium information found".
        val premiumString = (apiResult.data as BaseResponseApplication<*>?)?.data as String?
        return premiumString ?: "No premium information found"
    }
}
