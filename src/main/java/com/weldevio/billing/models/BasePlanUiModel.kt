/*
 * Display data for one base plan and its offers; every field has a default, with basePlanId
 * defaulting to a dash.
 */
package com.weldevio.billing.models

data class BasePlanUiModel(
    val basePlanId: String = "-",
    val productId: String = "",
    val title: String = "",
    val description: String = "",
    val benefits: List<String> = emptyList(),
    val type: PlanType = PlanType.MONTHLY,
    val offers: List<OfferUiModel> = emptyList(),
)
