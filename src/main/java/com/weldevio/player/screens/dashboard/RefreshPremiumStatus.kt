package com.weldevio.player.screens.dashboard

import com.weldevio.billing.viewmodels.WeldevioViewModel
import com.weldevio.core.data.viewmodels.application.Profile

private suspend fun refreshPremiumStatus(billingViewModels: WeldevioViewModel, profile: Profile) {
    // Re-query the subscription before refreshing the premium UI state
    billingViewModels.querySubscriptionWithSuspend()
    // Runs only after the query returns; if it throws, this refresh is skipped.
    billingViewModels.refreshPremiumUiState(profile.id)
}
