/*
 * Models the profile premium card as a closed set of states: free, or premium split by whether
 * Play Billing details are known.
 */
package com.weldevio.billing.models

sealed class ProfilePremiumCardUiModel {
    data object Free : ProfilePremiumCardUiModel()

    sealed class Premium : ProfilePremiumCardUiModel() {
        data class NonPlayBilling(
            val isLifetime: Boolean,
            val validUntilIso: String?,
        ) : Premium()

        /**
         * Chosen only when a Play entitlement passes the availability check.
         */
        data class PlayBilling(
            val playPlan: PlayPlanKind,
            val periodEndIso: String,
            val useRenewalWording: Boolean,
        ) : Premium()
    }
}
