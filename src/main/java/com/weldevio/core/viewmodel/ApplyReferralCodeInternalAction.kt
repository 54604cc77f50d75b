/*
 * Applies a referral code by showing loading, saving the code in private shared preferences, then
 * marking the referral applied and emitting a message. The message differs depending on whether an
 * existing code is being updated or a new one applied.
 */
package com.weldevio.core.viewmodel

import android.content.Context
import com.weldevio.player.R
import kotlinx.coroutines.flow.update
import unnamed.ReferralMessage

internal class ApplyReferralCodeInternalAction(
    private val viewModel: ReferralViewModel,
    private val normalizedCode: String,
    private val isUpdate: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.state.update {
            it.copy(isLoading = true)
        }
        // apply() writes to disk asynchronously, so the state update below does not wait for the
        // write.
        viewModel.context
            .getSharedPreferences("com.weldevio.player", Context.MODE_PRIVATE)
            .edit()
            .putString("referral_applied_code", normalizedCode)
            .apply()
        // A single copy ends loading and sets appliedCode together, so observers see both changes
        // at once.
        viewModel.state.update {
            it.copy(
                referral = it.referral.copy(isApplied = true),
                isLoading = false,
                appliedCode = normalizedCode,
                successMessage = "",
            )
        }
        viewModel.messages.emit(
            ReferralMessage(
                text = if (isUpdate) R.string.referral_update_success else R.string.referral_apply_success
            )
        )
    }
}
