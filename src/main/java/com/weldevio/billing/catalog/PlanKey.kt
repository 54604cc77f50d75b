package com.weldevio.billing.catalog

/** Khoá chuẩn của một “planKey” (Tier + Duration). */
data class PlanKey(
    val tier: Tier,
    val duration: Duration,
)
