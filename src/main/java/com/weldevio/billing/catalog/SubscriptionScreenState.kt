package com.weldevio.billing.catalog

/**
 * State “gọn gàng”:
 * - mode: free / subscribed / activated non-play
 * - catalog đã dựng sẵn
 * - currentKey = gói đang có thật (nếu subscribed)
 * - focusedKey = ô được focus khi init (mặc định theo mode)
 */
data class SubscriptionScreenState(
    val mode: SubscriptionMode,
    val catalog: Map<PlanKey, SubscriptionCatalog.CatalogEntry>,
    val currentKey: PlanKey?,
    val focusedKey: PlanKey,
    val benefitsCollapsed: Boolean = true,
)
