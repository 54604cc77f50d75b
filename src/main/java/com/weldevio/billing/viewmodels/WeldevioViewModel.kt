/*
 * Runs subscription purchase, plan change and restore for the billing screens by combining the
 * server's entitlement list with Play Billing product details. At construction it starts
 * collecting purchase events, loads the active entitlement into subs, checks billing availability,
 * queries the current and legacy product lists, and then publishes uiState and uiPremiumState.
 * offerFlow stores the caller's callback in _callback, and the purchase-event collector later
 * invokes it with a success flag and a string resource. Offer lookups read subs and both product
 * lists, so until init has filled them, refreshPremiumUiState can only produce Free or non-billing
 * states.
 */
package com.weldevio.billing.viewmodels

import account.Entitlement
import account.RestorePurchaseRequest
import account.SubscriptionRequest
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.weldevio.billing.catalog.Tier
import com.weldevio.billing.models.BillingUiState
import com.weldevio.billing.models.OfferModel
import com.weldevio.billing.models.ResponseCode
import com.weldevio.billing.models.SubscriptionModel
import com.weldevio.billing.models.SubscriptionModelRaw
import com.weldevio.billing.repository.PurchaseResult
import com.weldevio.billing.repository.WeldevioBillingRepository
import com.weldevio.billing.utils.getCurrentActiveSubscription
import com.weldevio.core.data.repository.application.StoreRepository
import com.weldevio.core.data.services.addons.AccountManagerInterface
import com.weldevio.core.models.application.BaseResponseApplication
import com.weldevio.nativelib.base.NativeLib
import com.weldevio.player.R
import config.LocaleProvider
import logging.Logger
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import network.HttpError
import network.NetworkError
import network.SocketTimeoutResult
import network.SslError
import network.Success
import network.UnknownError
import network.UnknownHostError

/**
 * context is used only to reach the default preferences where the purchase token is saved.
 */
class WeldevioViewModel(
    private val context: Context,
    private val client: WeldevioBillingRepository,
    private val accountManager: AccountManagerInterface,
    private val store: StoreRepository
) : ViewModel() {
    /**
     * Cleared whenever a purchase event finishes handling, whatever its outcome.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Set true only for a Success event whose account details are complete and whose server
     * registration call did not throw.
     */
    private val _isSuccessBillingFlow = MutableStateFlow(false)
    val isSuccessBillingFlow = _isSuccessBillingFlow.asStateFlow()

    /**
     * Holds the callback from the latest offerFlow call that passed the duplicate-plan check.
     * While it is null, purchase results still update the flows but notify no one.
     */
    private val _callback = MutableStateFlow<((Boolean, Int) -> Unit)?>(null)

    /**
     * Single entitlement picked by getCurrentActiveSubscription from the server list; null before
     * the first load and whenever that function returns null.
     */
    private val _subs = MutableStateFlow<Entitlement?>(null)
    val subs: StateFlow<Entitlement?> = _subs.asStateFlow()

    private val _uiState = MutableStateFlow<BillingUiState>(BillingUiState.Loading)
    val uiState = _uiState.asStateFlow()

    private val _uiPremiumState = MutableStateFlow<PremiumStatusUiModel>(PremiumStatusUiModel.Free)
    val uiPremiumState: StateFlow<PremiumStatusUiModel> =
        _uiPremiumState.asStateFlow()

    /**
     * With WhileSubscribed(5000) the upstream runs only while collected and stops five seconds
     * after the last collector leaves. Reads of .value without a collector can therefore still see
     * the initial null.
     */
    val userEntity = store.observerUserEntity()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Current catalog queried at startup; entitlements are matched against these product ids and
     * their base plan ids.
     */
    private val subscriptions = listOf(
        SubscriptionModelRaw(tier = Tier.PERSONAL, productId = "weldevio_personal"),
        SubscriptionModelRaw(tier = Tier.FAMILY, productId = "weldevio_family"),
        SubscriptionModelRaw(tier = Tier.GROUP, productId = "weldevio_group"),
    )

    /**
     * Legacy product ids, both mapped to FAMILY; they are consulted only as a fallback in
     * findOfferBySubscriptionAll.
     */
    private val oldSubscriptions = listOf(
        SubscriptionModelRaw(tier = Tier.FAMILY, productId = "weldevio_home_monthly"),
        SubscriptionModelRaw(tier = Tier.FAMILY, productId = "weldevio_home_yearly"),
    )

    private val _productDetails = MutableStateFlow<List<SubscriptionModel>>(emptyList())
    val productDetails = _productDetails.asStateFlow()

    private val _oldProductDetails = MutableStateFlow<List<SubscriptionModel>>(emptyList())
    val oldProductDetails: StateFlow<List<SubscriptionModel>> = _oldProductDetails.asStateFlow()

    init {
        observerPurchaseEvents()
        viewModelScope.launch {
            _uiState.value = BillingUiState.Loading

            // Turns the entitlement call into a single result value; querySubscriptionWithSuspend
            // repeats this same sequence.
            val subscriptionResult = try {
                val response = accountManager.entitlement()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    Success(body)
                } else {
                    // Reading the error body can itself throw, so that failure becomes null and
                    // the HttpError is still built.
                    val errorBody = try {
                        response.errorBody()?.string()
                    } catch (_: Exception) {
                        null
                    }
                    HttpError(response.code(), response.message(), errorBody)
                }
            } catch (e: Throwable) {
                Logger.log("safeApiCall", e.toString())
                // UnknownHostException, SocketTimeoutException and SSLException are all
                // IOException subclasses, so they must be tested before the IOException case or
                // they would become NetworkError.
                when (e) {
                    is UnknownHostException -> UnknownHostError(e)
                    is SocketTimeoutException -> SocketTimeoutResult(e)
                    is SSLException -> SslError(e)
                    is IOException -> NetworkError(e)
                    else -> UnknownError(e)
                }
            }

            // Any result without a body, or whose body has null data, ends as an empty list, so
            // getCurrentActiveSubscription always receives a list.
            val subscriptionData =
                ((subscriptionResult.getOrNull() as BaseResponseApplication<*>?)?.data as List<Entitlement>?)
                    ?: emptyList()
            _subs.value = getCurrentActiveSubscription(subscriptionData)

            val availability = client.checkBillingAvailability()
            // On failure products are never queried, so productDetails stays empty and
            // uiPremiumState is not refreshed in this pass.
            if (availability.responseCode != BillingClient.BillingResponseCode.OK) {
                _uiState.value = BillingUiState.BillingUnavailable(availability.debugMessage)
                Logger.log(TAG, availability.debugMessage)
                return@launch
            }

            // Both product queries run one after the other inside this coroutine.
            _productDetails.value = client.querySubscriptionProduct(subscriptions)

            _oldProductDetails.value = client.querySubscriptionProduct(oldSubscriptions)

            Logger.log(TAG, "product ${productDetails.value.size}")

            // Runs only after both product lists are set, because findOfferBySubscriptionAll reads
            // them.
            refreshPremiumUiState()

            _uiState.value = BillingUiState.Success(
                subscriptionModels = productDetails.value,
                oldSubscriptionModels = oldProductDetails.value
            )

            // Success is published first and then replaced by Error when the current catalog is
            // empty, so an observer may see either value.
            if (productDetails.value.isEmpty()) {
                _uiState.value = BillingUiState.Error("No valid products found")
                Logger.log(TAG, "No valid products found")
                return@launch
            }
        }
    }

    private fun observerPurchaseEvents() {
        viewModelScope.launch {
            // Collects for the lifetime of viewModelScope; each event is handled fully before the
            // next one is taken.
            client.purchaseEvents.collect {
                when (it) {
                    PurchaseResult.Cancelled -> {
                        _isLoading.value = false
                        _isSuccessBillingFlow.value = false
                        _callback.value?.invoke(false, R.string.you_canceled_the_purchase)
                    }

                    is PurchaseResult.Error -> {
                        _isLoading.value = false
                        _isSuccessBillingFlow.value = false
                        _callback.value?.invoke(
                            false,
                            ResponseCode.fromCode(it.code).messageRes
                        )
                    }

                    is PurchaseResult.Success -> {
                        // Account id as set by offerFlow through NativeLib.encode; it is sent to
                        // the server as linkedPurchaseToken. Only the first product of the
                        // purchase is used.
                        val encodeEmail =
                            it.purchase.accountIdentifiers?.obfuscatedAccountId.orEmpty()
                        val packageName = it.purchase.packageName
                        val productId = it.purchase.products.firstOrNull().orEmpty()
                        val purchaseToken = it.purchase.purchaseToken
                        // All three values must be non-empty; otherwise the purchase is reported
                        // as failed without contacting the server.
                        if (encodeEmail.isNotEmpty() && productId.isNotEmpty() && purchaseToken.isNotEmpty()) {
                            val subscriptionRequest = SubscriptionRequest(
                                packageName = packageName,
                                productId = productId,
                                purchaseToken = purchaseToken,
                                linkedPurchaseToken = encodeEmail
                            )
                            try {
                                // The token is saved before the server call, so it stays stored
                                // even when that call throws.
                                val editor = LocaleProvider.getDefaultPreference(context).edit()
                                editor.putString("token", purchaseToken)
                                editor.apply()
                                // Only an exception from this call counts as failure; whatever it
                                // returns, handling continues to the success branch.
                                accountManager.subscription(
                                    subscriptionRequest
                                )
                            } catch (_: Exception) {
                                _isLoading.value = false
                                _isSuccessBillingFlow.value = false
                                _callback.value?.invoke(
                                    false,
                                    R.string.purchase_failed_please_contact
                                )
                                // Leaves only the handling of this event; the collector keeps
                                // receiving later events.
                                return@collect
                            }

                            // Guards the success callback: if it throws, the state is reset and
                            // the callback is invoked again with a failure message.
                            try {
                                _isLoading.value = false
                                _isSuccessBillingFlow.value = true
                                _callback.value?.invoke(
                                    true,
                                    R.string.success_purchase
                                )
                            } catch (_: Exception) {
                                _isLoading.value = false
                                _isSuccessBillingFlow.value = false
                                _callback.value?.invoke(
                                    false,
                                    R.string.purchase_failed_please_contact
                                )
                                return@collect
                            }

                        } else {
                            _isLoading.value = false
                            _isSuccessBillingFlow.value = false
                            _callback.value?.invoke(
                                false,
                                R.string.purchase_failed_please_contact
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Looks up the current catalog by product id and base plan id first, then falls back to the
     * first offer of a legacy product with the same id. For example, an entitlement for
     * weldevio_home_yearly has no current match, so the legacy model's first offer is returned.
     * copy attaches the entitlement so offerFlow can read its purchase token.
     */
    fun findOfferBySubscriptionAll(): OfferModel? {
        val currentSub = subs.value ?: return null

        val activeModel = productDetails.value.find { it.productId == currentSub.productId }
        val activeOffer = activeModel?.offers?.find { it.basePlanId == currentSub.basePlanId }

        val oldModel = oldProductDetails.value.find { it.productId == currentSub.productId }

        val legacyOffer = oldModel?.offers?.firstOrNull()

        return (activeOffer ?: legacyOffer)?.copy(subscription = currentSub)
    }

    /**
     * Same lookup restricted to the current catalog, with no legacy fallback.
     */
    fun findOfferBySubscriptionProduct(): OfferModel? {
        val currentSub = subs.value ?: return null

        val activeModel = productDetails.value.find { it.productId == currentSub.productId }
        val activeOffer = activeModel?.offers?.find { it.basePlanId == currentSub.basePlanId }

        return activeOffer?.copy(subscription = currentSub)
    }

    fun offerFlow(
        email: String,
        offer: OfferModel,
        activity: Activity,
        callback: (isSuccess: Boolean, resId: Int) -> Unit,
    ) {
        // The broader lookup is used so that holders of legacy products also go through the
        // replacement path.
        val currentOfferModel = findOfferBySubscriptionAll()

        // Rejected before _callback is replaced, so a pending callback from an earlier call stays
        // in place.
        if (currentOfferModel != null && currentOfferModel.basePlanId == offer.basePlanId) {
            callback(false, R.string.you_already_have_an_active_subscription)
            return
        }

        _callback.value = callback

        // With an existing offer the flow is a replacement of the old purchase; without one it is
        // a plain new purchase.
        val flowParams = if (currentOfferModel != null) {
            // Replacement mode depends on the price change and on whether the product stays the same
            val replacementMode = if (offer.priceAmountMicros > currentOfferModel.priceAmountMicros)
                if (currentOfferModel.productDetails.productId == offer.productDetails.productId) {
                    //same product
                    3
                } else {
                    1
                }
            else
                5

            // Links the old purchase token from the attached entitlement and names the old product
            // id, so the new offer replaces that purchase.
            BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(NativeLib.encode(email, "com.weldevio.player"))
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(currentOfferModel.subscription.purchaseToken)
                        .build()
                )
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(offer.productDetails)
                            .setOfferToken(offer.offerToken)
                            .setSubscriptionProductReplacementParams(
                                BillingFlowParams.ProductDetailsParams.SubscriptionProductReplacementParams.newBuilder()
                                    .setOldProductId(currentOfferModel.productDetails.productId)
                                    .setReplacementMode(replacementMode)
                                    .build()
                            )
                            .build()
                    )
                )
                .build()
        } else {
            // New subscription
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(offer.productDetails)
                .setOfferToken(offer.offerToken)
                .build()

            // The encoded account id is set here too, because the Success handler refuses
            // purchases that lack it.
            BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(NativeLib.encode(email, "com.weldevio.player"))
                .setProductDetailsParamsList(listOf(productParams))
                .build()
        }

        // The outcome arrives later through purchaseEvents and the stored callback, not from this
        // call.
        client.laucnhBillingFlow(activity, flowParams)
    }

    /**
     * Refreshes only subs; uiPremiumState changes only when refreshPremiumUiState is called
     * afterwards.
     */
    suspend fun querySubscriptionWithSuspend() {
        val subscriptionResult = try {
            val response = accountManager.entitlement()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                val errorBody = try {
                    response.errorBody()?.string()
                } catch (_: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorBody)
            }
        } catch (e: Throwable) {
            Logger.log("safeApiCall", e.toString())
            when (e) {
                is UnknownHostException -> UnknownHostError(e)
                is SocketTimeoutException -> SocketTimeoutResult(e)
                is SSLException -> SslError(e)
                is IOException -> NetworkError(e)
                else -> UnknownError(e)
            }
        }

        val subscriptionData =
            ((subscriptionResult.getOrNull() as BaseResponseApplication<*>?)?.data as List<Entitlement>?)
                ?: emptyList()
        _subs.value = getCurrentActiveSubscription(subscriptionData)
    }

    /**
     * Decision order: a matching offer gives WithBilling. Otherwise, with no user entity the state
     * is Free. With a user but no entitlement, a future endAt gives WithNonBilling built from the
     * user's dates, else Free. With an entitlement that matched no offer, the entitlement's own
     * dates are shown.
     */
    fun refreshPremiumUiState() {
        val currentOffer = findOfferBySubscriptionAll()

        if (currentOffer == null) {
            if (userEntity.value == null) {
                _uiPremiumState.value = PremiumStatusUiModel.Free
            } else {
                if (subs.value == null) {
                    // endAt is compared with System.currentTimeMillis(), so it is read as epoch
                    // milliseconds; both dates are formatted with the fixed pattern in the default
                    // locale.
                    if (userEntity.value!!.endAt > System.currentTimeMillis()) {
                        _uiPremiumState.value = PremiumStatusUiModel.Premium.WithNonBilling(
                            startAt = SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                Locale.getDefault()
                            ).format(Date(userEntity.value!!.startAt)),
                            endAt = SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                Locale.getDefault()
                            ).format(Date(userEntity.value!!.endAt))
                        )
                    } else {
                        _uiPremiumState.value = PremiumStatusUiModel.Free
                    }
                } else {
                    // Reached when an entitlement exists but its product matches no offer in
                    // either catalog.
                    if (_subs.value != null) {
                        _uiPremiumState.value = PremiumStatusUiModel.Premium.WithNonBilling(
                            startAt = _subs.value!!.startDate,
                            endAt = _subs.value!!.endDate
                        )
                    } else {
                        _uiPremiumState.value = PremiumStatusUiModel.Free
                    }
                }
            }
        } else {
            Logger.log("WeldevioViewModel", "offer $currentOffer")

            _uiPremiumState.value = PremiumStatusUiModel.Premium.WithBilling(currentOffer)
        }
    }

    /**
     * Collects purchase tokens whose encoded account id is missing, empty or decodes to email. A
     * single mismatch makes the whole result empty, and the callback runs once.
     */
    fun restore(email: String, callback: (List<String>) -> Unit) {
        val purchaseTokens = ArrayList<String>().toMutableList()
        client.queryPurchasesAsyncWithSubscription { result, purchases ->
            Logger.log(TAG, "queryPurchasesAsync: ${result.responseCode}")
            Logger.log(TAG, "queryPurchasesAsync: ${purchases.size}")
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.forEach {
                    // let is called without a safe call, so it also runs for a null id; null
                    // leaves isMatch true and the token is kept.
                    it.accountIdentifiers?.obfuscatedAccountId.let { encodedEmail ->
                        var isMatch = true

                        if (encodedEmail?.isNotEmpty() == true) {
                            val enc = NativeLib.decode(encodedEmail, "com.weldevio.player")
                            if (enc != email) {
                                isMatch = false
                            }
                        }

                        if (isMatch) {
                            Logger.log("TagQueryProductDetailAsync", it.purchaseToken)
                            purchaseTokens.add(it.purchaseToken)
                            Logger.log("TagQueryProductDetailAsync", purchaseTokens.size.toString())
                        } else {
                            Logger.log(
                                "TagQueryProductDetailAsync", "Email not match $encodedEmail - $email"
                            )
                            callback(emptyList())
                            // Returns from the whole query lambda, not just this iteration, so the
                            // callback below is not called a second time.
                            return@queryPurchasesAsyncWithSubscription
                        }
                    }
                }

                callback(purchaseTokens)
            } else {
                // A non-OK billing response yields an empty list rather than an error.
                callback(emptyList())
            }
        }
    }

    /**
     * Returns the server's data string, or the fixed fallback message for any HTTP, network or
     * parsing failure or a null data field.
     */
    suspend fun sendRestorePurchase(
        purchaseToken: List<String>,
        pkg: String
    ): String {
        val restoreResult = try {
            val response = accountManager.restore(
                RestorePurchaseRequest(pkg, purchaseToken)
            )
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                val errorBody = try {
                    response.errorBody()?.string()
                } catch (_: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorBody)
            }
        } catch (e: Throwable) {
            Logger.log("safeApiCall", e.toString())
            when (e) {
                is UnknownHostException -> UnknownHostError(e)
                is SocketTimeoutException -> SocketTimeoutResult(e)
                is SSLException -> SslError(e)
                is IOException -> NetworkError(e)
                else -> UnknownError(e)
            }
        }
        // A body that is not a BaseResponseApplication, or data that is not a String, makes the
        // cast throw instead of returning the fallback.
        val data = (restoreResult.getOrNull() as BaseResponseApplication<*>?)?.data as String?
        return data ?: "No premium information found"
    }

    companion object {
        const val TAG = "WeldevioViewModel"
        private const val WAIT_TIME = 5000L
    }
}
