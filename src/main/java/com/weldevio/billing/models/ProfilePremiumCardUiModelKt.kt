/*
 * Picks the profile card state from premium flags, an optional entitlement and an optional user,
 * checking non-premium first, then a usable Play entitlement, then falling back to flag and user
 * data; also renders any card state as a short log string.
 */
package com.weldevio.billing.models

import com.weldevio.billing.utils.checkSubscriptionAvailable
import com.weldevio.core.models.application.PurchaseType
import com.weldevio.core.models.application.User
import entitlement.Entitlement

/**
 * Maps profile entitlement knowledge into a single card state.
 * [user] is used only when Play subscription details are missing or unavailable.
 */
fun resolveProfilePremiumCardUiModel(
    isPremium: Boolean,
    isLifeTimeFlag: Boolean,
    subs: Entitlement?,
    user: User?,
): ProfilePremiumCardUiModel {
    if (!isPremium) return ProfilePremiumCardUiModel.Free
    // Play details win only when an entitlement exists and checkSubscriptionAvailable accepts it;
    // otherwise the user fallback below applies.
    if (subs != null && checkSubscriptionAvailable(subs)) {
        val plan =
            when {
                // One-time purchases count as lifetime before the plan name is read; names compare
                // case-insensitively, so "Yearly" maps to YEARLY and any other name to UNKNOWN.
                subs.purchaseType == PurchaseType.ONE_TIME -> PlayPlanKind.LIFETIME
                subs.planName.equals("yearly", ignoreCase = true) -> PlayPlanKind.YEARLY
                subs.planName.equals("monthly", ignoreCase = true) -> PlayPlanKind.MONTHLY
                else -> PlayPlanKind.UNKNOWN
            }
        return ProfilePremiumCardUiModel.Premium.PlayBilling(
            playPlan = plan,
            periodEndIso = subs.periodEndIso,
            useRenewalWording = subs.renewing,
        )
    }
    return ProfilePremiumCardUiModel.Premium.NonPlayBilling(
        isLifetime = isLifeTimeFlag,
        validUntilIso = user?.endAt,
    )
}

/**
 * Dates are left out of the log text.
 */
fun ProfilePremiumCardUiModel.toLogString(): String =
    when (this) {
        ProfilePremiumCardUiModel.Free -> "Free"
        is ProfilePremiumCardUiModel.Premium.PlayBilling ->
            "Premium.Play(plan=$playPlan, renew=$useRenewalWording)"
        is ProfilePremiumCardUiModel.Premium.NonPlayBilling ->
            "Premium.NonPlay(lifetime=$isLifetime)"
    }
