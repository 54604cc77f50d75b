package com.weldevio.billing.catalog

import com.android.billingclient.api.Purchase
import com.weldevio.billing.models.BasePlanUiModel
import com.weldevio.core.models.application.Entitlement
import com.weldevio.core.utils.DebugLog

/**
 * ==========
 *  StateFactory
 * ========== */
object SubscriptionScreenStateBuilder {

    /**
     * Tạo state cho UI theo quy tắc:
     * - FREE -> focus Personal monthly (free user)
     * - ACTIVATED_NON_PLAY -> focus Family yearly (activated user)
     * - SUBSCRIBED -> giữ currentKey; focus = duration đối diện của currentKey
     */
    @Deprecated("Hàm này không còn sử dụng")
    fun build(
        isActivatedNonPlayPremium: Boolean,
        plans: List<BasePlanUiModel>,
        currentEntitlement: Entitlement?,
        activePlayPurchase: Purchase?
    ): SubscriptionScreenState {
        DebugLog.log("BILLING_INFORMATION", "isActivatedNonPlayPremium: $isActivatedNonPlayPremium")
        DebugLog.log("BILLING_INFORMATION", "currentEntitlement: $currentEntitlement")
        DebugLog.log("BILLING_INFORMATION", "activePlayPurchase: $activePlayPurchase")

        val catalog = SubscriptionCatalog.buildCatalog(plans)
        val key = SubscriptionCatalog.resolveCurrentKey(
            currentEntitlement = currentEntitlement,
            activePlayPurchase = activePlayPurchase
        )
        // Nếu currentKey chương trình không resolve chuẩn, fallback heuristics:
        // - Nếu có entitlement, cố đoán tier từ product id rồi chọn fallback theo tier đó
        val currentKey = key
            ?: when {
                // Only a mappable productId gets a guess. The guessed key still makes the mode
                // SUBSCRIBED, even with a guessed duration.
                currentEntitlement != null -> {
                    // đoán tier từ productId (nếu map được), rồi chọn fallback theo tier đó
                    // e.g. nếu family → PlanKey(FAMILY, MONTHLY/YEARLY tùy data)
                    val tierGuess = SubscriptionCatalog.productIdToTier(currentEntitlement.productId)
                    tierGuess?.let { SubscriptionCatalog.fallbackKeyForTier(catalog, it) }
                }

                else -> null
            }

        DebugLog.log("BILLING_INFORMATION", "currentKey: $currentKey")

        // Quyết định mode
        val mode = when {
            // A resolved key outranks the non-Play activation flag.
            currentKey != null -> SubscriptionMode.SUBSCRIBED
            isActivatedNonPlayPremium -> SubscriptionMode.ACTIVATED_NON_PLAY
            else -> SubscriptionMode.FREE
        }

        // Focus theo mode:
        // - FREE: Personal Monthly
        // - ACTIVATED_NON_PLAY: Family Yearly
        // - SUBSCRIBED: duration đối diện currentKey (nếu có)
        var focused = when (mode) {
            SubscriptionMode.FREE -> PlanKey(Tier.PERSONAL, Duration.MONTHLY)
            SubscriptionMode.ACTIVATED_NON_PLAY -> PlanKey(Tier.FAMILY, Duration.YEARLY)
            SubscriptionMode.SUBSCRIBED -> {
                // In SUBSCRIBED, currentKey is non-null, so this default is never reached.
                val cur = currentKey ?: PlanKey(Tier.FAMILY, Duration.MONTHLY)
                // Any non-monthly duration flips to MONTHLY. For example, (FAMILY, MONTHLY)
                // focuses (FAMILY, YEARLY).
                val otherDuration = when (cur.duration) {
                    Duration.MONTHLY -> Duration.YEARLY
                    else -> Duration.MONTHLY
                }
                PlanKey(cur.tier, otherDuration)
            }
        }

        // Nếu miss ô focus (ô không tồn tại), fallback an toàn
        if (focused !in catalog) {
            val fb = when (mode) {
                SubscriptionMode.SUBSCRIBED -> currentKey
                else -> null
            }
            // The order is the preferred focus, then the current key (SUBSCRIBED only), then the
            // first catalog key. With an empty catalog, focusedKey stays a key absent from the
            // catalog.
            focused = when {
                focused in catalog -> focused
                fb != null && fb in catalog -> fb
                else -> catalog.keys.firstOrNull() ?: focused
            }
        }

        return SubscriptionScreenState(
            mode = mode,
            catalog = catalog,
            currentKey = currentKey,
            focusedKey = focused,
            benefitsCollapsed = true
        )
    }
}
