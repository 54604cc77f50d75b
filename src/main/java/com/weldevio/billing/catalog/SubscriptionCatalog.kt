package com.weldevio.billing.catalog

import com.android.billingclient.api.Purchase
import com.weldevio.billing.models.BasePlanUiModel
import com.weldevio.billing.models.OfferUiModel
import com.weldevio.billing.models.PlanType
import com.weldevio.core.models.application.Entitlement
import com.weldevio.core.utils.DebugLog
import org.json.JSONObject

/** ==========
 *  Catalog
 *  ========== */
object SubscriptionCatalog {

    /**
     * Danh sách product IDs được phép (cấu hình ở 1 nơi).
     * Mọi dữ liệu từ PBL khác sẽ bị bỏ qua.
     */
    val allowedProductIds = setOf(
        "weldevio_personal",
        "weldevio_family",
        "weldevio_group",
        "weldevio_home_monthly",
        "weldevio_home_yearly"
    )

    /** Chọn offer free trial ưu tiên cho catalog */
    private fun pickOfferForCatalog(offers: List<OfferUiModel>): OfferUiModel? =
        offers.firstOrNull { it.hasFreeTrial } ?: offers.firstOrNull()

    /** Suy ra Duration từ hậu tố của basePlanId */
    fun basePlanIdToDuration(basePlanId: String): Duration? = when {
        // The hyphen is part of the suffix, so "family-monthly" gives MONTHLY but a bare "monthly"
        // gives null.
        basePlanId.endsWith("-monthly") -> Duration.MONTHLY
        basePlanId.endsWith("-yearly") -> Duration.YEARLY
        else -> null
    }

    /**
     * Suy ra Duration từ legacy product id.
     * Ví dụ: subs:family-monthly → MONTHLY; subs:home_yearly → YEARLY
     */
    fun inferDurationFromLegacyProductId(productId: String): Duration? = when {
        "monthly" in productId -> Duration.MONTHLY
        "yearly" in productId -> Duration.YEARLY
        else -> null
    }

    /**
     * Dựng catalog (Tier, Duration) → CatalogEntry.
     * CHỈ sử dụng PBLs từ các productId trong allowedProductIds.
     *  - Duration: basePlanId (fallback: legacy productId, rồi planType)
     *  - Offer: free trial (fallback: offer đầu tiên)
     *  - Tier: chỉ chấp nhận personal/family/group
     */
    fun buildCatalog(plans: List<BasePlanUiModel>): Map<PlanKey, CatalogEntry> {
        // Insertion-ordered, so firstOrNull on the keys returns the earliest kept plan. A later
        // plan with the same key replaces the value but keeps the original position.
        val result = linkedMapOf<PlanKey, CatalogEntry>()
        plans.forEach { plan ->
            val productId = plan.productId
            // Plans outside the allowlist are dropped before any tier or duration lookup.
            if (productId.isBlank() || productId !in allowedProductIds) {
                return@forEach
            }
            val tier = productIdToTier(productId) ?: return@forEach

            // Order matters: the basePlanId suffix wins, then the productId substring, then the
            // plan type. Among allowed ids only the weldevio_home_* ones contain "monthly" or
            // "yearly".
            val duration =
                basePlanIdToDuration(plan.basePlanId)
                    ?: inferDurationFromLegacyProductId(productId)
                    ?: when (plan.type) {
                        // Any other plan type drops the plan, so every key has MONTHLY or YEARLY
                        // duration.
                        PlanType.MONTHLY -> Duration.MONTHLY
                        PlanType.YEARLY -> Duration.YEARLY
                        else -> return@forEach // catalog chỉ nhận MONTHLY/YEARLY
                    }

            // A plan with no offers is dropped entirely.
            val chosenOffer = pickOfferForCatalog(plan.offers) ?: return@forEach

            // The last plan wins on a duplicate key. For example, weldevio_home_monthly and a
            // weldevio_family "-monthly" base plan both land on (FAMILY, MONTHLY).
            result[PlanKey(tier, duration)] = CatalogEntry(
                productId = productId,
                tier = tier,
                duration = duration,
                offer = chosenOffer,
                planTitle = plan.title,
                hasFreeTrial = chosenOffer.hasFreeTrial,
                planType = plan.type
            )
        }
        return result
    }

    /**
     * Ánh xạ productId → Tier.
     * Tên sản phẩm bên Play:
     *  - weldevio_personal
     *  - weldevio_family
     *  - weldevio_group
     */
    fun productIdToTier(productId: String): Tier? = when (productId) {
        "weldevio_personal" -> Tier.PERSONAL
        "weldevio_family" -> Tier.FAMILY
        "weldevio_group" -> Tier.GROUP
        // Gói home được gom vào FAMILY
        "weldevio_home_monthly", "weldevio_home_yearly" -> Tier.FAMILY
        else -> null
    }

    /** Cố gắng lấy basePlanId từ purchase. */
    fun extractBasePlanIdFromPurchase(purchase: Purchase?): String? {
        purchase ?: return null
        val raw = purchase.originalJson
        // A null purchase or blank JSON yields null without parsing.
        if (raw.isBlank()) return null

        try {
            val obj = JSONObject(raw)
            // A top-level basePlanId is preferred. Otherwise only the first lineItems element is
            // read.
            obj.optString("basePlanId", "").takeIf { it.isNotBlank() }?.let { return it }
            obj.optJSONArray("lineItems")?.let { arr ->
                if (arr.length() > 0) {
                    val li = arr.optJSONObject(0)
                    li?.optString("basePlanId", "")?.takeIf { it.isNotBlank() }?.let { return it }
                }
            }
        } catch (_: Exception) {
        }

        // Reached on malformed JSON, or when neither place held a non-blank id. Takes the first
        // "basePlanId" string anywhere in the raw text, including nested objects.
        val patterns = listOf(
            Regex("\"basePlanId\"\\s*:\\s*\"([^\"]+)\"")
        )
        for (p in patterns) {
            p.find(raw)?.groupValues?.getOrNull(1)?.takeIf { it.isNotBlank() }?.let { return it }
        }
        return null
    }

    /**
     * Cấu hình model của 1 ô trong “planKey”.
     */
    data class CatalogEntry(
        val productId: String,
        val tier: Tier,
        val duration: Duration,
        val offer: OfferUiModel,
        val planTitle: String,
        val hasFreeTrial: Boolean,
        val planType: PlanType
    )

    /** Fallback theo tier: thử Monthly → rồi Yearly → rồi bất kỳ */
    fun fallbackKeyForTier(
        catalog: Map<PlanKey, CatalogEntry>,
        tier: Tier
    ): PlanKey? {
        /**
         * Monthly is preferred over yearly. For catalogs from buildCatalog the last step finds
         * nothing extra, since keys are only MONTHLY or YEARLY.
         */
        val m = PlanKey(tier, Duration.MONTHLY)
        if (m in catalog) return m
        val y = PlanKey(tier, Duration.YEARLY)
        if (y in catalog) return y
        return catalog.keys.firstOrNull { it.tier == tier }
    }

    /** Khi user có Play subscription đang active → resolve ra PlanKey hiện tại */
    fun resolveCurrentKey(
        currentEntitlement: Entitlement?,
        activePlayPurchase: Purchase?
    ): PlanKey? {
        // Without an entitlement the purchase is never consulted and the result is null.
        currentEntitlement?.let { entitlement ->
            val productId = entitlement.productId
            DebugLog.log("BILLING_INFORMATION", "productId: $productId")
            // An unmapped productId returns null even when the purchase carries a base plan.
            val tier = productIdToTier(productId) ?: return null
            DebugLog.log("BILLING_INFORMATION", "tier: $tier")
            // The productId's own duration beats the purchase. weldevio_home_yearly gives (FAMILY,
            // YEARLY) without reading the purchase, while weldevio_family needs the basePlanId.
            val legacyDuration = inferDurationFromLegacyProductId(productId)
            DebugLog.log("BILLING_INFORMATION", "legacyDuration: $legacyDuration")
            if (legacyDuration != null)
                return PlanKey(
                    tier, legacyDuration
                )
            val basePlanId = extractBasePlanIdFromPurchase(activePlayPurchase)
            DebugLog.log("BILLING_INFORMATION", "basePlanId: $basePlanId")
            val duration = basePlanId?.let { basePlanIdToDuration(it) }
            DebugLog.log("BILLING_INFORMATION", "duration: $duration")
            if (duration != null)
                return PlanKey(
                    tier,
                    duration = duration
                )
        }

        return null
    }
}
