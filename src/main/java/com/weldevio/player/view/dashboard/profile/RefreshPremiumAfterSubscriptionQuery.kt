package com.weldevio.player.view.dashboard.profile

import com.weldevio.billing.viewmodels.WeldevioViewModel
import com.weldevio.core.data.viewmodels.application.ProfileState

internal suspend fun refreshPremiumAfterSubscriptionQuery(
    billingViewModels: WeldevioViewModel,
    profile: ProfileState,
) {
    // Query the subscription first, then refresh the premium UI state
    billingViewModels.querySubscriptionWithSuspend()
    // Runs only after the suspended query returns; if the query throws, this refresh is skipped.
    billingViewModels.refreshPremiumUiState(profile.id)
}
