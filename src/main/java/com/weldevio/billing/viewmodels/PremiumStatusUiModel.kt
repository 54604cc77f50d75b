/*
 * Describes premium state for the UI: Free, premium tied to a billing offer, or premium granted
 * outside billing with ISO 8601 period bounds. In the last case, isLifeTime is recomputed on every
 * read, and any unparseable or reversed date yields false.
 */
package com.weldevio.billing.viewmodels

import com.weldevio.billing.models.OfferModel
import com.weldevio.billing.utils.parseIsoDate

sealed class PremiumStatusUiModel {

    data object Free : PremiumStatusUiModel()

    sealed class Premium : PremiumStatusUiModel() {
        data class WithBilling(
            val offer: OfferModel
        ) : Premium()

        data class WithNonBilling(
            val periodStart: String,
            val periodEnd: String,
        ) : Premium() {
            val isLifeTime: Boolean
                get() = parseIsoDate(periodStart)?.let { start ->
                    parseIsoDate(periodEnd)?.let { end ->
                        // Kiểm tra end phải sau start (hợp lệ)
                        if (end > start) {
                            // Example: a 2020-01-01 start and 2030-01-01 end span about 3652 days,
                            // above the 1825-day limit, so this counts as lifetime.
                            val durationMillis = end.time - start.time
                            // Nếu > 5 năm (5 * 365 * 24 * 60 * 60 * 1000 = 157680000000 ms)
                            durationMillis > 157680000000L
                        } else {
                            false
                        }
                    } ?: false
                } ?: false
        }
    }
}
