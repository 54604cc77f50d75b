/*
 * Marks the UI as loading, stores and submits the referral code, waits five seconds, then clears
 * the message and loading flags and emits a success message.
 */
package com.weldevio.core.viewmodel.referrals

import com.weldevio.player.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun ReferralUpdater.applyReferralCodeInternal(
        normalizedCode: String,
        state: Boolean
    ) {
        uiState.update { it.copy(isLoading = true) }
        referralDataStore.setReferralByCode(normalizedCode)
        api.referral(normalizedCode, premium = false)
        ReferralSession.finishRequest(this)
        delay(5000)
        uiState.update { it.copy(message = "", messageType = null, isLoading = false) }
        // A true state picks the update message, and false picks the apply message.
        val messageRes = if (state) {
            R.string.referral_update_success
        } else {
            R.string.referral_apply_success
        }
        events.emit(ReferralUiEvent.ShowMessage(messageRes))
    }
